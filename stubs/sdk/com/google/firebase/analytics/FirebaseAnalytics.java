package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for Firebase Analytics (an analytics service, not rebuilt): it logs what it would send. */
public class FirebaseAnalytics {
	private static final String TAG = "FirebaseAnalytics";

	public static class Param {
		public static final String LEVEL = "level";
	}

	public static FirebaseAnalytics getInstance(Context context) {
		Log.d(TAG, "getInstance " + context.getPackageName());
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		Log.d(TAG, "logEvent " + name + " " + params);
	}
}
