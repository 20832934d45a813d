/*
 * Base Cocos2d-x activity that sets up the app in onCreate. It records whether the display is
 * rotated, makes the volume keys control the music stream, hides the system bars, sets the
 * rate-dialog conditions and starts the Google and MoPub ad SDKs. onCreate stores the instance in
 * the static field me. The static helpers that open URLs or the store page, send share intents,
 * show the rate dialog, vibrate or show an interstitial all go through me, so they can only work
 * after onCreate has run. The other lifecycle callbacks each call super and then the matching
 * MoPub method. When MoPub finishes initializing, it calls didMoPubSDKInitialized, which the ad
 * activities override to create their ads.
 */
package jp.seltabex.Magic;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RepActivity extends Cocos2dxActivity {
	private static final String TAG = "RepActivity";

	// インスタンス
	protected static Cocos2dxActivity me;
	/**
	 * Set in each onCreate from the display rotation alone: true for 0 and 180 degrees, false for
	 * 90 and 270. It measures rotation from the device's natural orientation, not the screen's
	 * width and height.
	 */
	protected static Boolean isPortrait = true;
	// rateダイアログのリスナー (AppRateは弱参照でしか持たないので、ここで保持する)
	private OnClickButtonListener rateListener;
	
	// FrameLayout
	protected static FrameLayout bannerAdLayout = null;
	protected static FrameLayout rectAdLayout = null;
	protected static FrameLayout splashRectAdLayout = null;
	protected static FrameLayout pauseRectAdLayout = null;
	
	// nend用IDの設定
	protected final String NEND_API_KEY = "YOUR_NEND_API_KEY";
	protected final String NEND_RECT_API_KEY = "YOUR_NEND_RECT_API_KEY";
	protected final String NEND_RECT_SPLASH_API_KEY = "YOUR_NEND_RECT_SPLASH_API_KEY";
	protected final String NEND_RECT_PAUSE_API_KEY = "YOUR_NEND_RECT_PAUSE_API_KEY";
	protected static final int NEND_SPOT_ID = 0;
	protected static final int NEND_RECT_SPOT_ID = 0;
	protected static final int NEND_RECT_SPLASH_SPOT_ID = 0;
	protected static final int NEND_RECT_PAUSE_SPOT_ID = 0;

	// IMobile用IDの設定
	protected final String IMOBILE_PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
	protected final String IMOBILE_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
	protected final String IMOBILE_SPOT_ID_BANNER = "YOUR_IMOBILE_SPOT_ID_BANNER";
	protected final String IMOBILE_SPOT_ID_RECTANGLE = "YOUR_IMOBILE_SPOT_ID_RECTANGLE";
	protected final String IMOBILE_SPOT_ID_RECTANGLE_SPLASH = "YOUR_IMOBILE_SPOT_ID_RECTANGLE_SPLASH";
	protected final String IMOBILE_SPOT_ID_RECTANGLE_PAUSE = "YOUR_IMOBILE_SPOT_ID_RECTANGLE_PAUSE";

	//Google Ad用IDの設定
	protected final String GOOGLE_AD_APPLICATION_ID = "YOUR_GOOGLE_AD_APPLICATION_ID";
	protected final String GOOGLE_AD_BANNER_UNIT_ID = "YOUR_GOOGLE_AD_BANNER_UNIT_ID";
	protected final String GOOGLE_AD_RECTANGLE_UNIT_ID = "YOUR_GOOGLE_AD_RECTANGLE_UNIT_ID";
	protected final String GOOGLE_AD_RECTANGLE_SPLASH_UNIT_ID = "YOUR_GOOGLE_AD_RECTANGLE_SPLASH_UNIT_ID";
	protected final String GOOGLE_AD_RECTANGLE_PAUSE_UNIT_ID = "YOUR_GOOGLE_AD_RECTANGLE_PAUSE_UNIT_ID";
	protected final String GOOGLE_AD_INTERSTITIAL_UNIT_ID = "YOUR_GOOGLE_AD_INTERSTITIAL_UNIT_ID";
	protected final String GOOGLE_AD_VIDEO_UNIT_ID = "YOUR_GOOGLE_AD_VIDEO_UNIT_ID";

	// Facebook用IDの設定
	protected final String FACEBOOK_AD_BANNER_PLACEMENT_ID = "YOUR_FACEBOOK_AD_BANNER_PLACEMENT_ID";
	protected final String FACEBOOK_AD_RECTANGLE_PLACEMENT_ID = "YOUR_FACEBOOK_AD_RECTANGLE_PLACEMENT_ID";
	protected final String FACEBOOK_AD_RECTANGLE_PAUSE_PLACEMENT_ID = "YOUR_FACEBOOK_AD_RECTANGLE_PAUSE_PLACEMENT_ID";
	protected final String FACEBOOK_AD_INTERSTITIAL_PLACEMENT_ID = "YOUR_FACEBOOK_AD_INTERSTITIAL_PLACEMENT_ID";
	// Mopub用IDの設定
	protected final String MOPUB_AD_BANNER_UNIT_ID = "YOUR_MOPUB_AD_BANNER_UNIT_ID";
	protected final String MOPUB_AD_RECTANGLE_UNIT_ID = "YOUR_MOPUB_AD_RECTANGLE_UNIT_ID";
	protected final String MOPUB_AD_RECTANGLE_SPLASH_UNIT_ID = "YOUR_MOPUB_AD_RECTANGLE_SPLASH_UNIT_ID";
	protected final String MOPUB_AD_RECTANGLE_PAUSE_UNIT_ID = "YOUR_MOPUB_AD_RECTANGLE_PAUSE_UNIT_ID";
	protected final String MOPUB_AD_INTERSTITIAL_UNIT_ID = "YOUR_MOPUB_AD_INTERSTITIAL_UNIT_ID";
	protected static final String MOPUB_AD_VIDEO_UNIT_ID = "YOUR_MOPUB_AD_VIDEO_UNIT_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Static handle for the static helpers below; each onCreate overwrites it, so it points at
	    // the most recently created instance.
	    me = this;
	    // スクリーンの向きを判定
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics  displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		Log.d(TAG, "Rotation" + ":" + display.getRotation());
		// getRotation returns one of the four Surface.ROTATION_ constants. Any other value leaves
		// isPortrait unchanged, and it starts as true.
		if (display.getRotation() == Surface.ROTATION_0) { // if the display is in it's natural
			// orientation
			Log.d(TAG, "Rotation constant: 0 degree rotation (natural orientation)");
			isPortrait = true;
	    }else if (display.getRotation() == Surface.ROTATION_90) {
	    	Log.d(TAG, "Rotation constant: 90 degree rotation");
	    	isPortrait = false;
	    }else if (display.getRotation() == Surface.ROTATION_180) {
	    	Log.d(TAG, "Rotation constant: 180 degree rotation");
			isPortrait = true;
	    }else if (display.getRotation() == Surface.ROTATION_270) {
	    	Log.d(TAG, "Rotation constant: 270 degree rotation");
			isPortrait = false;
	    }
		 
		//　音量を変更可の状態に
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// ナビゲーションバーを隠す
		hideNavigatinBar();

		// rate設定
		AppRate.with(me)
		.setInstallDays(0)
		.setLaunchTimes(0)
		.setRemindInterval(1)
		.setShowLaterButton(false)
		.setDebug(false)
		.setOnClickButtonListener(rateListener = new OnClickButtonListener() { // callback listener.
			@Override
			public void onClickButton(int which) {
				// which is the button code the rate dialog passes back, and it is only logged.
				Log.d(RepActivity.class.getName(), Integer.toString(which));
			}
		})
		.monitor();
		
		//Google Ad初期化 --->
		MobileAds.initialize(this, GOOGLE_AD_APPLICATION_ID);
		//<--- Google Ad初期化

		//mopub初期化 --->
		final Bundle extrasBundle = new Bundle();
		// 非パーソナライズ広告のみをリクエスト
		extrasBundle.putString("npa", "1");
		// The SDK is configured with the banner unit ID, and the banner and interstitial mediation
		// settings share one extras bundle, so the npa flag applies to both.
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(MOPUB_AD_BANNER_UNIT_ID)
				.withMediationSettings(
						new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(extrasBundle),
						new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(extrasBundle)
				)
				.build();
		// Initialization completes asynchronously; interstitial and rewarded ads are only set up
		// once this listener fires and didMoPubSDKInitialized runs.
		MoPub.initializeSdk(this, sdkConfiguration, new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				RepActivity.this.didMoPubSDKInitialized();
			}
		});
		// Forwarded after initializeSdk has been started, so MoPub sees onCreate like the later
		// lifecycle events.
		MoPub.onCreate(this);
		//<--- mopub初期化

	}
	
	@Override
	protected void onStart() {
		super.onStart();

		MoPub.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		MoPub.onRestart(this);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		
		MoPub.onStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		MoPub.onDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MoPub.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		MoPub.onResume(this);
	}
	
	/**
	 Called when the MoPub SDK has been successfully initialized.
	 */
	protected void didMoPubSDKInitialized() {
		Log.d("RepActivity", "didMoPubSDKInitialized");
	}

	// URLをブラウザで開く
	public static void launchUrl( final String url ){
		// Posted to the UI thread so the helper can be called from any thread; the string is
		// parsed as is and handed to whichever app handles ACTION_VIEW for it.
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				me.startActivity(i);
			}
		});
	}

	
	// SNS Share Code　----->
	/**
	 * Publish Application on SNS
	 * 
	 * @param message
	 *            Share message
	 */
	
	public static void launchTwitter(String message) {
		try {
			// Despite the method name, this is a generic plain-text ACTION_SEND, and the system
			// picks the receiving app. It runs on the calling thread, and any failure, such as no
			// app handling the intent, is only logged.
			Intent tweetIntent = new Intent(Intent.ACTION_SEND);
			tweetIntent.setAction(Intent.ACTION_SEND);
			tweetIntent.setType("text/plain");
			tweetIntent.putExtra(Intent.EXTRA_TEXT, message);
			me.startActivity(tweetIntent);
				  
		} catch (Exception e) {
			Log.d("fail to launch Twitter", "Error");
		}
	}
	
	public static void launchTwitterWithImage(String message, String path) {
		Log.d("debug", "launchTwitterWithImage");

		final String tweetMessage = message;
		final String capturePath = path;
		
		// All the work runs on the UI thread: it reads the capture, writes it to bestshot.jpeg in
		// the public Pictures directory and then shares that file with the message. A failure
		// while reading or writing logs the error and returns before any intent is sent.
		me.runOnUiThread(new Runnable() {
			public void run() {
				// Save file function --->
				byte[] data = null;
				try {
					data = readFileToByte(capturePath);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}

				File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				File saveFile = new File(savePath, "bestshot.jpeg");
				// When bestshot.jpeg does not exist yet, the Pictures directory is created with a
				// single-level mkdir. An existing file is overwritten on each call.
				if (!saveFile.exists()) {
					savePath.mkdir();
				}
				
				try {
					FileOutputStream fos = new FileOutputStream(saveFile);
					try {
						fos.write(data);
					} finally {
						fos.close();
					}
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}
				// <--- Save file function
				
				Uri uri = Uri.fromFile(saveFile);
				try {
					Intent tweetIntent = new Intent(Intent.ACTION_SEND);
					tweetIntent.putExtra(Intent.EXTRA_TEXT, tweetMessage);
					// The image goes as a file URI in EXTRA_STREAM with type image/jpeg, next to
					// the message text in EXTRA_TEXT.
					tweetIntent.putExtra(Intent.EXTRA_STREAM, uri);
					tweetIntent.setType("image/jpeg");
					me.startActivity(tweetIntent);				  
				} catch (Exception e) {
					Log.d("fail to launch Twitter", "Error");
				}
			}
				
		});
		
	}
	

	/**
	 * read file contain to byte code
	 * 
	 * @param filePath
	 *            File path to read
	 * @return byte code, contain file's binary code
	 * @throws Exception
	 *             throw an IOException when error occur
	 */
	private static byte[] readFileToByte(String filePath) throws Exception {

		// Copies the file one byte at a time: read fills the one-byte buffer and returns 1 until
		// end of file returns -1, which ends the loop. An empty file gives an empty array, and
		// open or read errors propagate to the caller.
		byte[] b = new byte[1];
		FileInputStream fis = new FileInputStream(filePath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		while (fis.read(b) > 0) {
			baos.write(b);
		}

		baos.close();
		fis.close();

		return baos.toByteArray();
	}

	// SNS Share Code　<-----


	// ストアのアプリページを開く
	public static void launchReview() {
		String packageName = getContext().getPackageName();
		// For a package name p the query becomes details?id=p&hl=ja, which asks for the
		// Japanese-language store page. Unlike launchUrl, this starts the activity on the calling
		// thread.
		String url = String.format("https://play.google.com/store/apps/details?id=%s&hl=ja", packageName);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		me.startActivity(i);
	}

	// 条件を満たしていればレビュー依頼ダイアログを表示
	public static void launchReviewPopup() {
		Log.d(TAG, "launchReviewPopup.");
		// Posted to the UI thread because it may show a dialog. The library decides, from the
		// conditions set in onCreate, whether anything appears, and any exception is logged at
		// verbose level.
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					AppRate.showRateDialogIfMeetsConditions(me);
				} catch (Exception ex) {
					Log.v(TAG, ex.getMessage());
				}
			}
		});
	}


	// 短く振動させる
	public static void vibrate() {
		Vibrator vibrator = (Vibrator) me.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 100 milliseconds.
		vibrator.vibrate(100);
	}
	
	
	// 準備済みのインタースティシャル広告を表示
	public static void showAd() {
		// Uses the single static interstitial owned by SplashAdActivity, which is shown only if it
		// has already loaded.
		SplashAdActivity.showMoPubInterstitialAd();
	}

	// 画面の分解能（ピクセル密度）を取得する
	protected int getDpi() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// densityDpi is the generalized density bucket, for example 480 on an xxhdpi screen, not a
		// measured physical dpi.
		return metrics.densityDpi;
	}
	// 現在の国内地域が日本か否かの判定
	protected static boolean isLocaleJPN() {
		boolean isLocaleJPN = false;
		
		// Equality needs both language and country: ja_JP matches, while plain ja or en_JP do not.
		if(Locale.getDefault().equals(Locale.JAPAN)) {
			isLocaleJPN = true;
		}		
		return isLocaleJPN;
	}

	// 通知バーのないバージョン別対応
	protected void hideNavigatinBar() {
		int uiOptions;
		
		// From API 19, immersive sticky keeps the bars hidden after a swipe briefly reveals them.
		// API 16 to 18 hide both the status bar and the navigation bar. Older versions only
		// request the navigation bar hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		} else {
			uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}

		// The flags are applied to the window's decor view, so this needs an existing window;
		// onCreate calls it after super.onCreate.
		View view = getWindow().getDecorView();
		view.setSystemUiVisibility(uiOptions);
	}
}
