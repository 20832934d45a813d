package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's initialization (an analytics service, not rebuilt): it logs. */
public class FacebookSdk {
	public static void sdkInitialize(Context context) {
		Log.d("FacebookSdk", "sdkInitialize " + context.getPackageName());
	}
}
