package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import stubs.AdStub;

/**
 * Stand-in for the MoPub SDK (an ad service, not rebuilt): initialization finishes later on the
 * main thread, and each lifecycle call logs what it was given.
 */
public class MoPub {
	private static final String TAG = "MoPub";
	/** The context given at initialization, which the rewarded videos load with. */
	public static Context sContext = null;

	public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
		Log.d(TAG, "initializeSdk " + configuration.adUnitId);
		sContext = context;
		AdStub.later(listener::onInitializationFinished);
	}

	public static void onCreate(Activity activity) { Log.d(TAG, "onCreate " + activity); }
	public static void onStart(Activity activity) { Log.d(TAG, "onStart " + activity); }
	public static void onRestart(Activity activity) { Log.d(TAG, "onRestart " + activity); }
	public static void onResume(Activity activity) { Log.d(TAG, "onResume " + activity); }
	public static void onPause(Activity activity) { Log.d(TAG, "onPause " + activity); }
	public static void onStop(Activity activity) { Log.d(TAG, "onStop " + activity); }
	public static void onDestroy(Activity activity) { Log.d(TAG, "onDestroy " + activity); }
}
