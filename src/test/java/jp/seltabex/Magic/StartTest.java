/*
 * Checks one online start of Magic end to end: the app object is RepApplication, each ad slot
 * holds exactly one view from its first network, the splash rectangle and a rewarded video are
 * ready, and MoPub heard each of Magic's first three lifecycle steps.
 */
package jp.seltabex.Magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends MagicTest {
	@Test
	public void magicStartsTheWholeChain() throws Exception {
		Magic magic = start(true);

		assertTrue(RuntimeEnvironment.getApplication() instanceof RepApplication);
		assertEquals(1, RepActivity.bannerAdLayout.getChildCount());
		assertTrue(RepActivity.bannerAdLayout.getChildAt(0) instanceof MoPubView);
		for (FrameLayout slot : new FrameLayout[] {
				RepActivity.rectAdLayout, RepActivity.splashRectAdLayout, RepActivity.pauseRectAdLayout }) {
			assertEquals(1, slot.getChildCount());
			assertTrue(slot.getChildAt(0) instanceof AdView);
		}
		assertTrue(RectAdActivity.getCanAdRectSplashShow());
		assertTrue(VideoAdActivity.getIsVideoAvailable());
		for (String call : new String[] { "onCreate ", "onStart ", "onResume " }) {
			// The MoPub stub logs the activity's toString, so the line must name this very
			// instance.
			assertTrue(call, logs("MoPub").contains(call + magic));
		}
	}
}
