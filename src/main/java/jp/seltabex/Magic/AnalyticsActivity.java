/*
 * Reports game and ad events to Firebase Analytics, Facebook app events and Adbrix. onCreate sets
 * up the three SDKs once per process and keeps their handles in static fields, so the static send
 * methods can reach them without an instance. The stage reports post their logging to the UI
 * thread and log any exception instead of throwing, while sendAdTracking logs directly on the
 * caller's thread. Every send method needs onCreate to have run first, because mFirebaseAnalytics
 * and mLogger are null until then.
 */
package jp.seltabex.Magic;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.igaworks.adbrix.IgawAdbrix;

public class AnalyticsActivity extends VideoAdActivity {
	private static final String TAG = "AnalyticsActivity"; 
	// Google Firbase
	private static FirebaseAnalytics mFirebaseAnalytics = null;
	// Facebook 
	private static AppEventsLogger mLogger = null;
	// Adbrix
	private static boolean mAdbrixFTE = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 各解析ツールの初期化
		initAdbrix();
		initGoogleFirebase();
		initFacebookAnalytics();
	}
	
	// GoogleFirebaseの初期化
	private void initGoogleFirebase() {
		if (mFirebaseAnalytics == null) {
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		}
	}
	
	// Facebookの初期化
	private void initFacebookAnalytics() {
		if (mLogger == null) {
			// sdkInitialize must run before newLogger. Both calls sit behind the null check, so a
			// recreated activity does not initialize Facebook a second time.
			FacebookSdk.sdkInitialize(this);
			mLogger = AppEventsLogger.newLogger(this);
		}
	}
	
	// Adbrixの初期化
	private void initAdbrix() {
		// The flag is static, so the "launch_app" first-time-experience event is sent once per
		// process, even when the activity is created again.
		if (mAdbrixFTE == false) {
			mAdbrixFTE = true;
			IgawAdbrix.firstTimeExperience("launch_app");
		}
	}
	
	// FirebaseとAdbrixでゲームが開始されたことのレポートを送る
	public static void sendStartTracking(final int stageId) {
		final String pEventName = me.getString(R.string.tracking_event_name_game_start);
		// For stageId 3 this yields "stage_3". Firebase receives it as the LEVEL parameter and
		// Adbrix as the retention sub-event.
		final String pStageId = "stage_" + stageId;
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Firabse Analyticsに送信
					Bundle bundle = new Bundle();
					bundle.putString(FirebaseAnalytics.Param.LEVEL, pStageId);
					mFirebaseAnalytics.logEvent(pEventName, bundle);
					// AdbrixのRetentionに送信
					IgawAdbrix.retention(pEventName, pStageId);
				} catch (Exception pExeption) {
					Log.v(TAG, pExeption.getMessage()); 
				}
			}
		});
	}
	
	// FirebaseとAdbrixとFacebookでゲームが終了されたことのレポートを送る
	public static void sendClearTracking(final int stageId) {
		final String pEventName = me.getString(R.string.tracking_event_name_game_clear);
		final String pStageId = "stage_" + stageId;
		// Facebook gets the stage under a parameter name read from resources, not under Firebase's
		// LEVEL key.
		final String pParamName = me.getString(R.string.tracking_event_param_name_level);
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Firabse Analyticsに送信
					Bundle bundle = new Bundle();
					bundle.putString(FirebaseAnalytics.Param.LEVEL, pStageId);
					mFirebaseAnalytics.logEvent(pEventName, bundle);
					// FacebookのMOBILE_LEVEL_ACHIEVED OBJECT_IDとして送信
					Bundle params = new Bundle();
					params.putString(pParamName, pStageId);
					mLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
					// AdbrixのRetentionに送信
					IgawAdbrix.retention(pEventName, pStageId);
				} catch (Exception pExeption) {
					Log.v(TAG, pExeption.getMessage()); 
				}
			}
		});
	}
	
	// FirebaseとFacebookに広告のTachイベントを送る
	public static void sendAdTracking(int pAdType, int pCompany) {
		Bundle bundle = new Bundle();
		// pAdType and pCompany are string resource ids, such as
		// R.string.tracking_event_param_value_adtype_banner, resolved to text here. Firebase and
		// Facebook each get their own Bundle with the same two entries.
		bundle.putString(me.getString(R.string.tracking_event_param_name_adtype),
				me.getString(pAdType));
		bundle.putString(me.getString(R.string.tracking_event_param_name_company), 
				me.getString(pCompany));
		mFirebaseAnalytics.logEvent(me.getString(R.string.tracking_event_name_ad_touched), bundle);
		
		Bundle params = new Bundle();
		params.putString(me.getString(R.string.tracking_event_param_name_adtype),
				me.getString(pAdType));
		params.putString(me.getString(R.string.tracking_event_param_name_company), 
				me.getString(pCompany));
		mLogger.logEvent(me.getString(R.string.tracking_event_name_ad_touched), params);
	}
}
