package com.igaworks.adbrix;

import android.util.Log;

/** Stand-in for IGAWorks' Adbrix (an analytics service, not rebuilt): it logs what it would send. */
public class IgawAdbrix {
	private static final String TAG = "IgawAdbrix";

	public static void firstTimeExperience(String name) {
		Log.d(TAG, "firstTimeExperience " + name);
	}

	public static void retention(String name, String param) {
		Log.d(TAG, "retention " + name + " " + param);
	}
}
