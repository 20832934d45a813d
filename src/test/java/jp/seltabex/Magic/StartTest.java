package jp.seltabex.Magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void magicStartsTheWholeChain() {
		Magic magic = Robolectric.buildActivity(Magic.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(RuntimeEnvironment.getApplication() instanceof RepApplication);
		assertEquals(1, RepActivity.bannerAdLayout.getChildCount());
		assertTrue(RepActivity.bannerAdLayout.getChildAt(0) instanceof MoPubView);
		for (FrameLayout slot : new FrameLayout[] {
				RepActivity.rectAdLayout, RepActivity.splashRectAdLayout, RepActivity.pauseRectAdLayout }) {
			assertEquals(1, slot.getChildCount());
			assertTrue(slot.getChildAt(0) instanceof AdView);
		}
		assertTrue(VideoAdActivity.getIsVideoAvailable());
		for (String call : new String[] { "onCreate ", "onStart ", "onResume " }) {
			assertTrue(call, ShadowLog.getLogsForTag("MoPub").stream().anyMatch(l -> l.msg.startsWith(call + magic)));
		}
	}
}
