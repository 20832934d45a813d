package com.igaworks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for IGAWorks' common SDK (an analytics service, not rebuilt): session tracking logs a
 * session start as an activity of the app resumes, and its end as it pauses.
 */
public class IgawCommon {
	private static final String TAG = "IgawCommon";

	public static void autoSessionTracking(Application application) {
		Log.d(TAG, "autoSessionTracking " + application.getClass().getName());
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				Log.d(TAG, "startSession " + activity.getClass().getSimpleName());
			}

			public void onActivityPaused(Activity activity) {
				Log.d(TAG, "endSession " + activity.getClass().getSimpleName());
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			public void onActivityDestroyed(Activity activity) {}
		});
	}
}
