package game;

import android.util.Log;

import jp.seltabex.Magic.VideoAdActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the game's native side (libcocos2dcpp, not here) of VideoAdActivity's three native
 * callbacks: each call is logged with its argument, under the tag "Game".
 */
@Implements(VideoAdActivity.class)
public class ShadowVideoAdActivity extends ShadowActivity {
	@Implementation
	protected static void reportVideoAdAvailable() {
		Log.d("Game", "reportVideoAdAvailable");
	}

	@Implementation
	protected static void didVideoAdShowFinish(boolean didVideoAdShowFinish) {
		Log.d("Game", "didVideoAdShowFinish " + didVideoAdShowFinish);
	}

	@Implementation
	protected static void reportVideoAdClosed() {
		Log.d("Game", "reportVideoAdClosed");
	}
}
