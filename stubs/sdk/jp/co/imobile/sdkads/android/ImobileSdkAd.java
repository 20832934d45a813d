package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import stubs.AdStub;

/**
 * Stand-in for the i-mobile SDK (an ad service, not rebuilt): showAd puts a placeholder ad into the
 * given frame and reports to the spot's listener, see AdStub.
 */
public class ImobileSdkAd {
	private static final String TAG = "ImobileSdkAd";
	private static final Map<String, ImobileSdkAdListener> sListeners = new HashMap<>();

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		Log.d(TAG, "registerSpotInline " + publisherId + " " + mediaId + " " + spotId);
	}

	public static void start(String spotId) {
		Log.d(TAG, "start " + spotId);
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		sListeners.put(spotId, listener);
	}

	public static void showAd(Activity activity, String spotId, ViewGroup adFrame, boolean adjustSize) {
		ImobileSdkAdListener listener = sListeners.get(spotId);
		AdStub ad = new AdStub(activity, AdStub.IMOBILE);
		adFrame.addView(ad);
		ad.load(listener::onAdReadyCompleted,
				() -> listener.onFailed(FailNotificationReason.NETWORK_NOT_READY),
				listener::onAdCliclkCompleted);
	}

	public static void activityDestory() {
		Log.d(TAG, "activityDestory");
	}
}
