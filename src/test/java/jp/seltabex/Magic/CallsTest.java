/*
 * Checks the static calls through which the game reaches Android: sharing, store and browser
 * links, the rate dialog, vibration, the interstitial, the back key and screen orientation. Each
 * test starts Magic online through MagicTest and then inspects what Robolectric's shadows
 * recorded, such as the next started Intent, the latest dialog or the vibrator state.
 */
package jp.seltabex.Magic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Surface;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

public class CallsTest extends MagicTest {
	/**
	 * Pops the next Intent the app started from Robolectric's queue, or null when none is left, so
	 * each call checks a fresh one.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void launchTwitterSharesTheText() throws Exception {
		start(true);
		RepActivity.launchTwitter("I cleared stage 3");
		Intent share = started();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("I cleared stage 3", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void launchTwitterWithImageSharesACopy() throws Exception {
		start(true);
		// Arbitrary bytes; the test only needs the copy to match them byte for byte.
		byte[] image = { 0, -1, 0x4a, 0, 0x46, 0x49, 0x46, 0 };
		File capture = File.createTempFile("capture", ".jpeg");
		Files.write(capture.toPath(), image);
		RepActivity.launchTwitterWithImage("best shot", capture.getPath());
		// The copy is expected in the public pictures folder, named from the text with its space
		// removed plus .jpeg: "best shot" gives bestshot.jpeg.
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bestshot.jpeg");
		assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
		Intent share = started();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertEquals("best shot", share.getStringExtra(Intent.EXTRA_TEXT));
		// The shared stream is the copy's file URI, not the temporary capture's.
		assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

		RepActivity.launchTwitterWithImage("none", capture.getPath() + ".missing");
		// A path with no file behind it is expected to start no share at all.
		assertNull(started());
	}

	@Test
	public void launchReviewAndUrlOpenTheBrowser() throws Exception {
		start(true);
		RepActivity.launchReview();
		Intent review = started();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=jp.seltabex.Magic&hl=ja", review.getDataString());
		RepActivity.launchUrl("https://example.com/news");
		Intent url = started();
		assertEquals(Intent.ACTION_VIEW, url.getAction());
		assertEquals("https://example.com/news", url.getDataString());
	}

	@Test
	public void launchReviewPopupShowsTheRateDialog() throws Exception {
		start(true);
		System.gc(); // AppRate holds the listener weakly
		RepActivity.launchReviewPopup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Pressing the negative button should reach the app's listener, which is expected to log
		// the button's value under RepActivity's class name.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertLogged(RepActivity.class.getName(), String.valueOf(DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void vibrateVibrates() throws Exception {
		start(true);
		RepActivity.vibrate();
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void showAdShowsTheInterstitial() throws Exception {
		start(true);
		RepActivity.showAd();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backShowsTheExitAdAndVolumeIsLeftToTheSystem() throws Exception {
		Magic magic = start(true);
		// Back is consumed and is expected to show the exit ad exactly once.
		assertTrue(magic.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, logs("SplashAdActivity").stream().filter("showExitAd"::equals).count());
		// Volume keys return false, so Android handles the volume change itself.
		assertFalse(magic.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(magic.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
	}

	@Test
	public void orientationFollowsTheDisplayRotation() throws Exception {
		// The rotation is set before start so the activity reads it while being created; a 90
		// degree rotation is expected to mean landscape.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		start(true);
		assertFalse(RepActivity.isPortrait);
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
		// Only a new activity reads the rotation again, so the change to 0 degrees takes effect
		// after recreate.
		controller.recreate();
		assertTrue(RepActivity.isPortrait);
	}
}
