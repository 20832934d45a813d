/*
 * Connects MoPub rewarded video to native game code. After the MoPub SDK reports that it is
 * initialized, the first instance in the process registers a listener and starts loading. The
 * listener keeps the static isVideoAdLoaded flag and reports availability, closing and completion
 * to native callbacks on the GL thread. It reloads after a close or a playback error, and 30
 * seconds after a failed load. Callers check getIsVideoAvailable and call showAdVideo, which
 * clears the flag and posts the show to the UI thread.
 */
package jp.seltabex.Magic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Set;

public class VideoAdActivity extends RankingActivity {

	private static final String TAG = "VideoAdActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void didMoPubSDKInitialized() {
		super.didMoPubSDKInitialized();

		// The static flag limits listener setup and the first load to one per process, even across
		// activity recreation.
		if (!isVideoAdInited) {
			isVideoAdInited = true;

			initVideoAdMoPub();
		}
		
	}
		
	
	// 以下、Video Ad関連 ---> 
	private MoPubRewardedVideoListener mRewardedVideoListener = null;
	private static boolean isVideoAdInited = false;
	private static boolean isVideoAdLoaded = false;
	
	private void initVideoAdMoPub(){
		Log.d(TAG, "initVideoAdMoPub");
		
		mRewardedVideoListener = new MoPubRewardedVideoListener() {
			
		    @Override
		    public void onRewardedVideoLoadSuccess(String adUnitId) {
		    	Log.d(TAG, "VideoAd onRewardedVideoLoadSuccess.");
		    	// Availability is tracked in this flag rather than by asking the SDK, and native
		    	// code learns of it through reportVideoAdAvailable.
		    	isVideoAdLoaded = true;
		    	callReportVideoAdAvailableInGLThread();
		    }

		    @Override
		    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
		    	Log.d(TAG, "VideoAd onRewardedVideoLoadFailure : " + errorCode.toString() + ".");
		    	isVideoAdLoaded = false;		    	
		    	// 30秒後に再Load
		    	new Handler().postDelayed(new Runnable() {
		    		@Override
		    		public void run() {
		    			loadVideoAdMoPub();
		    		}
		    	}, 30 * 1000);
		    }

		    @Override
		    public void onRewardedVideoStarted(String adUnitId) {
		    	Log.d(TAG, "VideoAd onRewardedVideoStarted.");
		    }

		    @Override
		    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
		    	Log.d(TAG, "VideoAd onRewardedVideoPlaybackError : " + errorCode.toString() + ".");
		    	// 再生できなかったビデオも閉じたことを伝え、次のビデオ広告Load
		    	callReportVideoAdClosedInGLThread();
		    	loadVideoAdMoPub();
		    }

		    @Override
		    public void onRewardedVideoClicked(String adUnitId) {
		    	Log.d(TAG, "VideoAd onRewardedVideoClicked.");
		    }

		    @Override
		    public void onRewardedVideoClosed(String adUnitId) {
		    	Log.d(TAG, "VideoAd onRewardedVideoClosed.");
		    	// Native code gets reportVideoAdClosed whether or not a reward was earned;
		    	// completion is reported separately from onRewardedVideoCompleted.
		    	callReportVideoAdClosedInGLThread();
		    	
		    	// 次のビデオ広告Load
		    	loadVideoAdMoPub();
		    }

		    @Override
		    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
		    	Log.d(TAG, "VideoAd onRewardedVideoCompleted.");
		    	// This is the only place in this file that reports a finished view, and it always
		    	// passes true.
		    	callDidVideoAdShowFinishInGLThread(true);
		    }
		};

		// The listener is registered before the first load so that the load result reaches it.
		MoPubRewardedVideos.setRewardedVideoListener(mRewardedVideoListener);
		loadVideoAdMoPub();
	}
	
	private static void loadVideoAdMoPub() {
		// Static so the retry Runnable and the listener callbacks can call it; every load uses the
		// one rewarded unit ID.
		MoPubRewardedVideos.loadRewardedVideo( MOPUB_AD_VIDEO_UNIT_ID );
	}
	
	@Override
	protected void onStart() {
		super.onStart();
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
	protected void onStop() {
		super.onStop();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public static boolean showAdVideo()
	{
		// Returns false without showing anything when no load has succeeded since the last show.
		// Clearing the flag first makes a second call return false until the next load succeeds. A
		// true result means the show was posted to the UI thread, not that the video played.
		if( !getIsVideoAvailable() )
		{
			return false;
		}
		isVideoAdLoaded = false;
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Show rewarded video ad
					MoPubRewardedVideos.showRewardedVideo( MOPUB_AD_VIDEO_UNIT_ID );
				} catch (Exception ex) {
					Log.v(TAG, ex.getMessage());
				}
			}
		});
		
		return true;
	}
	
	public static boolean getIsVideoAvailable()
	{
		// Only isVideoAdLoaded decides the answer; the SDK's hasRewardedVideo result is only
		// logged.
		Log.d(TAG, "MoPubRewardedVideos#hasRewardedVideo " + MoPubRewardedVideos.hasRewardedVideo( MOPUB_AD_VIDEO_UNIT_ID ));
		
		
		return isVideoAdLoaded;
	}
	
	public static void callReportVideoAdAvailableInGLThread () {
	    // runOnGLThread queues the native call on the game's GL thread instead of running it on
	    // the thread that delivered the SDK callback.
	    me.runOnGLThread(new Runnable() {
	        @Override
	        public void run() {
	        	 reportVideoAdAvailable();
	        }
	    });

	}
	
	public static void callDidVideoAdShowFinishInGLThread (final boolean didVideoAdShowFinish) {
	    me.runOnGLThread(new Runnable() {
	        @Override
	        public void run() {
	        	 didVideoAdShowFinish( didVideoAdShowFinish );
	        }
	    });
	}
	
	public static void  callReportVideoAdClosedInGLThread () {
	    me.runOnGLThread(new Runnable() {
	        @Override
	        public void run() {
	        	 reportVideoAdClosed();
	        }
	    });
	}

	// native callback
	public static native void reportVideoAdAvailable ();
	/**
	 * Implemented in native code; the wrappers above call these only on the GL thread.
	 */
	public static native void didVideoAdShowFinish (final boolean didVideoAdShowFinish);
	public static native void reportVideoAdClosed ();
	// 以上、Video Ad関連 <---

}
