/*
 * Checks the app's ad placements under Robolectric, each test starting Magic fresh, online or
 * offline, through MagicTest. Offline, each slot is expected to keep every network it tried as a
 * child view, in order, while online only the first network's view stays. Other tests drive the
 * splash interstitial, rewarded video and icon ad through the app's static calls. They advance the
 * main looper so that loads and dismissals posted there run, and read the stubs' logs to see what
 * was reported to the game and to analytics.
 */
package jp.seltabex.Magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;

import java.util.Arrays;

import net.nend.android.NendAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.AdStub;

public class AdTest extends MagicTest {
	/**
	 * Fails unless the layout has exactly these children, in this order and of exactly these
	 * classes; assertSame on the class tells a plain AdStub apart from a Google AdView, which
	 * extends AdStub.
	 */
	private static void assertChildren(ViewGroup layout, Class<?>... types) {
		assertEquals(types.length, layout.getChildCount());
		for (int i = 0; i < types.length; i++) {
			assertSame(types[i], layout.getChildAt(i).getClass());
		}
	}

	@Test
	public void offlineBannerFallsFromMoPubToGoogleToNendToImobile() throws Exception {
		start(false);
		// Without a network each banner load fails, so the banner layout is expected to hold all
		// four attempts, the last a plain AdStub.
		assertChildren(RepActivity.bannerAdLayout, MoPubView.class, AdView.class, NendAdView.class, AdStub.class);
	}

	@Test
	public void offlineRectanglesFallFromGoogleToNendToImobile() throws Exception {
		start(false);
		for (FrameLayout slot : new FrameLayout[] {
				RepActivity.rectAdLayout, RepActivity.splashRectAdLayout, RepActivity.pauseRectAdLayout }) {
			assertChildren(slot, AdView.class, NendAdView.class, AdStub.class);
		}
		// With every rectangle load failed, the splash rectangle is expected to report that it
		// cannot show.
		assertFalse(RectAdActivity.getCanAdRectSplashShow());
	}

	@Test
	public void showIconAdShowsOneRectangleOrNone() throws Exception {
		start(true);
		// Each row is the argument to showIconAd, then the expected visibility (1 for visible) of
		// the rect, splash rect and pause rect layouts; for example 3 should leave only the pause
		// rectangle visible, and 1 and 7 none. Rows run in order on the same layouts, so the 4
		// after the 1 checks that a hidden rectangle comes back.
		int[][] shown = { { 2, 1, 0, 0 }, { 3, 0, 0, 1 }, { 4, 0, 1, 0 }, { 1, 0, 0, 0 }, { 4, 0, 1, 0 }, { 7, 0, 0, 0 } };
		for (int[] s : shown) {
			Magic.showIconAd(s[0]);
			int[] visible = { s[0],
					RepActivity.rectAdLayout.getVisibility() == View.VISIBLE ? 1 : 0,
					RepActivity.splashRectAdLayout.getVisibility() == View.VISIBLE ? 1 : 0,
					RepActivity.pauseRectAdLayout.getVisibility() == View.VISIBLE ? 1 : 0 };
			// Comparing the rows as strings puts both the expected and the actual row in the
			// failure message.
			assertEquals(Arrays.toString(s), Arrays.toString(visible));
		}
	}

	@Test
	public void splashShowsTheInterstitialAndLoadsTheNextOnDismiss() throws Exception {
		start(true);
		SplashAdActivity.showAdSplash(1);
		// The interstitial is expected to show only after the main looper runs what the call
		// posted.
		idle();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		first.dismiss();
		idle();
		SplashAdActivity.showAdSplash(1);
		idle();
		// Showing the first dialog used up its ready ad, so a second dialog can only appear if the
		// dismissal started a new load that finished during idle().
		assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void offlineSplashShowsNothingUntilALaterLoad() throws Exception {
		start(false);
		SplashAdActivity.showAdSplash(1);
		idle();
		// Offline the load fails, so no dialog is ever created and getLatestDialog stays null.
		assertNull(ShadowDialog.getLatestDialog());
		online(true);
		// Going online alone is not expected to be enough: 30 seconds of main-thread time must let
		// a later load run and succeed.
		passSeconds(30);
		SplashAdActivity.showAdSplash(1);
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void recreatedActivityRequestsItsAdsAgain() throws Exception {
		start(true);
		// After recreating, each slot is expected to hold a single freshly loaded view, not
		// leftovers from the first activity.
		controller.recreate();
		idle();
		assertChildren(RepActivity.bannerAdLayout, MoPubView.class);
		for (FrameLayout slot : new FrameLayout[] {
				RepActivity.rectAdLayout, RepActivity.splashRectAdLayout, RepActivity.pauseRectAdLayout }) {
			assertChildren(slot, AdView.class);
		}
	}

	@Test
	public void rewardedVideoReportsToTheGame() throws Exception {
		start(true);
		assertTrue(VideoAdActivity.getIsVideoAvailable());
		assertTrue(VideoAdActivity.showAdVideo());
		idle();
		// The order matters: the game hears a video is available, that it was watched to the end,
		// that it closed, and then that the next one is available.
		assertEquals(Arrays.asList("reportVideoAdAvailable", "didVideoAdShowFinish true",
				"reportVideoAdClosed", "reportVideoAdAvailable"), logs("Game"));
	}

	@Test
	public void offlineNoRewardedVideoUntilALaterLoad() throws Exception {
		start(false);
		assertFalse(VideoAdActivity.getIsVideoAvailable());
		assertFalse(VideoAdActivity.showAdVideo());
		online(true);
		passSeconds(30);
		assertTrue(VideoAdActivity.getIsVideoAvailable());
		online(false);
		// A video loaded while online is expected to still show after the network drops.
		assertTrue(VideoAdActivity.showAdVideo());
		idle();
		// The game then gets no didVideoAdShowFinish call, and no new reportVideoAdAvailable after
		// the close while offline.
		assertEquals(Arrays.asList("reportVideoAdAvailable", "reportVideoAdClosed"), logs("Game"));
		online(true);
		passSeconds(30);
		// Back online, a later load is expected to make a video available once more.
		assertTrue(VideoAdActivity.getIsVideoAvailable());
	}

	@Test
	public void adTouchesAreReported() throws Exception {
		start(true);
		// Child 0 of each slot is the only ad view loaded online, so clicking it is the ad's
		// click.
		RepActivity.bannerAdLayout.getChildAt(0).performClick();
		RepActivity.rectAdLayout.getChildAt(0).performClick();
		SplashAdActivity.showMoPubInterstitialAd();
		idle();
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		// The dialog's content child is the ad view MoPubInterstitial set, so clicking it fires
		// onInterstitialClicked.
		content.getChildAt(0).performClick();
		String[][] touches = { { "ad_type=banner", "company=mopub" }, { "ad_type=rect", "company=google" },
				{ "ad_type=interstitial", "company=mopub" } };
		for (String[] touch : touches) {
			for (String tag : new String[] { "FirebaseAnalytics", "AppEventsLogger" }) {
				// Each touch must appear in both the Firebase and the Facebook log, with ad type
				// and company in the same line.
				assertLogged(tag, "logEvent ad_touched ", touch[0], touch[1]);
			}
		}
	}
}
