/*
 * Gives the test classes one way to launch Magic and drive Robolectric: start resets the activity
 * chain's statics, optionally cuts the network, builds the activity through its whole start-up and
 * drains the main looper. Helpers then switch connectivity, advance the looper's clock and read
 * back what was logged under a tag, which is how the SDK stubs report what they were asked to do.
 */
package jp.seltabex.Magic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.RobolectricInternals;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts Magic as the app does, in a new process each time: the chain's static state is reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class MagicTest {
	/**
	 * Set by start, so subclasses can recreate or otherwise drive the activity it built.
	 */
	protected ActivityController<Magic> controller;

	protected Magic start(boolean online) throws Exception {
		for (Class<?> c : new Class<?>[] { Magic.class, RectAdActivity.class, SplashAdActivity.class,
				BannerAdActivity.class, AnalyticsActivity.class, VideoAdActivity.class, RepActivity.class }) {
			// Re-running each class's static initializer clears static fields, such as the shared
			// ad layouts, left by an earlier test in the same process.
			RobolectricInternals.performStaticInitialization(c);
		}
		if (!online) {
			// Cutting the network before setup makes the very first ad loads see no connection.
			online(false);
		}
		controller = Robolectric.buildActivity(Magic.class).setup();
		// Runs the work posted during start-up, such as delayed ad loads, before the test looks.
		idle();
		return controller.get();
	}

	protected static void online(boolean online) {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network means offline; online is a connected Wi-Fi network.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
				: null);
	}

	protected static void idle() {
		// Runs only tasks already due; delayed ones wait for passSeconds.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs what the main thread has to do in the next seconds. */
	protected static void passSeconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	protected static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	/** Asserts that a line logged under tag holds all the parts. */
	protected static void assertLogged(String tag, String... parts) {
		assertTrue(tag + " " + Arrays.toString(parts) + " in " + logs(tag),
				logs(tag).stream().anyMatch(l -> Arrays.stream(parts).allMatch(l::contains)));
	}
}
