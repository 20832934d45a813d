package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for the Facebook SDK's event logger (an analytics service, not rebuilt): it logs what it would send. */
public class AppEventsLogger {
	private static final String TAG = "AppEventsLogger";

	public static AppEventsLogger newLogger(Context context) {
		Log.d(TAG, "newLogger " + context.getPackageName());
		return new AppEventsLogger();
	}

	public void logEvent(String eventName, Bundle parameters) {
		Log.d(TAG, "logEvent " + eventName + " " + parameters);
	}
}
