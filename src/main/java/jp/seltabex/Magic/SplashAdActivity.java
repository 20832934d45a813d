/*
 * Keeps one MoPub interstitial in a static field. It is created and loaded once the MoPub SDK
 * reports that it is initialized, reloaded right after each dismissal and reloaded 30 seconds
 * after each failed load. Callers show it through the static showMoPubInterstitialAd, either
 * directly or through showAdSplash, whose chance of showing falls as the previous score rises.
 * onCreate initializes the AppLovin SDK once per process, the back key calls showExitAd, and
 * onDestroy destroys whichever interstitial objects exist.
 */
package jp.seltabex.Magic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class SplashAdActivity extends BannerAdActivity {

	private static final String TAG = "SplashAdActivity";
	
	private static InterstitialAd mGoogleInterstitialAd = null;
	
	// 初回のみSDKの初期化
	private static boolean mInitializeInterstitialAds = false;

	private static com.facebook.ads.InterstitialAd mFacebookInterstitialAd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The static flag limits AppLovin initialization to the first onCreate in the process,
		// even when the activity is recreated.
		if (!mInitializeInterstitialAds) {
			mInitializeInterstitialAds = true;

			//applovinSDKの初期化
			AppLovinSdk.initializeSdk(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mFacebookInterstitialAd != null) {
			mFacebookInterstitialAd.destroy();
		}

		if (mMoPubInterstitialAd != null) {
			mMoPubInterstitialAd.destroy();
		}

		super.onDestroy();
    }

	// 音量キーと戻るキーの処理
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// The base onKeyDown always runs first and its result is ignored. The method returns true
		// except for the volume keys, which return the base onKeyUp result.
		boolean superReturnValue = true;
		
		switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_VOLUME_DOWN:
			superReturnValue = super.onKeyUp(keyCode, event);
            break;
        // Back only calls showExitAd, which just logs.
        case KeyEvent.KEYCODE_BACK:
            // ad for quit
        	showExitAd();
        }
        
        return superReturnValue;
    }
	
	
	// Show splash Ad
	public static void showAdSplash(final int previousScore) {
		
		int adSplashType = 0;
		// A previousScore of 1 or less always shows the ad. Otherwise Math.random() *
		// previousScore truncates to 0 through previousScore-1, and the ad shows only on 0, a
		// chance of 1/previousScore. For example, with 4 the value is 0, 1, 2 or 3, so the ad
		// shows a quarter of the time.
		if(previousScore <= 1){
			adSplashType = 0;
		}else{
			// 0のときのみ広告を表示する
			adSplashType = (int) (Math.random() * previousScore);
		}
			
		Log.d(TAG, "showAdSplash:" + previousScore + ", " + adSplashType);
		
		if (adSplashType == 0) {
			//mopubの出稿枠を構成
			
			showMoPubInterstitialAd();		
			
		}
	}
	
	public static void showExitAd() {
		
		Log.d(TAG, "showExitAd");
	}
		
	/// Start MoPub Lib Init ///
	
	private static MoPubInterstitial mMoPubInterstitialAd = null;
	
	@Override
	protected void didMoPubSDKInitialized() {
		super.didMoPubSDKInitialized();
		
		// The interstitial object only exists after this hook has run, so before MoPub finishes
		// initializing, showMoPubInterstitialAd has nothing to show.
		initAdMoPubInterstitial();
	}

	private void initAdMoPubInterstitial() {
		// Instantiate an InterstitialAd object.
		mMoPubInterstitialAd = new MoPubInterstitial(this, MOPUB_AD_INTERSTITIAL_UNIT_ID);
		mMoPubInterstitialAd.load();
		
		// MoPub interstitial event listener
		mMoPubInterstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
			
			@Override
			public void onInterstitialLoaded(MoPubInterstitial interstitial) {
				Log.d(TAG, "MoPub interstitial onInterstitialLoaded : " + interstitial.getKeywords());
			}
			@Override
			public void onInterstitialFailed(final MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
				Log.d(TAG, "MoPub interstitial onInterstitialFailed : " + interstitial.getKeywords() + ", ErrorCode : " + errorCode.toString());
				
				// 30秒後に再Load
				new Handler().postDelayed(new Runnable() {
					public void run() {
						interstitial.load();
					}
				}, 30 * 1000);
			}
			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial) {
				// Reloading right after dismissal means the next show call can find a ready ad.
				Log.d(TAG, "MoPub interstitial onInterstitialDismissed : " + interstitial.getKeywords());
				
				// 次のインタースティシャル広告Load
				interstitial.load();
			}
			@Override
			public void onInterstitialShown(MoPubInterstitial interstitial) {
				Log.d(TAG, "MoPub interstitial onInterstitialShown : " + interstitial.getKeywords());
			}
			@Override
			public void onInterstitialClicked(MoPubInterstitial interstitial) {
				// Clicks are reported through AnalyticsActivity, using string resource IDs for the
				// ad type and the network.
				Log.d(TAG, "MoPub interstitial onInterstitialClicked : " + interstitial.getKeywords());

				// Analytics
				AnalyticsActivity.sendAdTracking(R.string.tracking_event_param_value_adtype_interstitial,
						R.string.tracking_event_param_value_company_mopub);
			}
		});
	}

	public static void showMoPubInterstitialAd() {

		Log.d(TAG, "showMoPubInterstitialAd");
		
		me.runOnUiThread(new Runnable() {
			public void run() {
				// Runs on the UI thread. If no ad is ready the call does nothing and is not
				// queued, and exceptions are logged at verbose level.
				try {
					// Show interstitial ad
					if (mMoPubInterstitialAd.isReady()) {
						mMoPubInterstitialAd.show();
					}
				} catch (Exception ex) {
					Log.v(TAG, ex.getMessage());
				}
			}
		});
		
	}
	/// End MoPub Lib Init ///

}
