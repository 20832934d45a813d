package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AppLovin SDK's initialization (an ad service, not rebuilt): it logs. */
public class AppLovinSdk {
	public static void initializeSdk(Context context) {
		Log.d("AppLovinSdk", "initializeSdk " + context.getPackageName());
	}
}
