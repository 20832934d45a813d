/*
 * Places rectangle ads from several networks into three overlay containers (ending, splash and
 * pause) and falls back from one network to the next when a request for a slot fails. onCreate
 * builds the containers, then asks Google for all three slots. A Google or Facebook failure for a
 * slot requests Nend for the same slot, and a Nend failure requests i-mobile, where the chain ends
 * with a log line. Per-slot flags guard every request method, so each network is asked at most
 * once per slot per activity and the chain cannot loop. A splash load on Google, Nend or i-mobile
 * raises a static flag read through getCanAdRectSplashShow, and ad clicks are reported through
 * AnalyticsActivity.sendAdTracking.
 */
package jp.seltabex.Magic;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

/**
 * The three containers rectAdLayout, splashRectAdLayout and pauseRectAdLayout are not declared
 * here and come from the superclass chain; this class assigns and fills them.
 */
public class RectAdActivity extends SplashAdActivity {
	
	private static final String TAG = "RectAdActivity";
    private static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    
	/**
	 * These per-network, per-slot flags belong to one activity instance, whose containers the ads
	 * go into. They record that a request was made, not that it succeeded.
	 */
	private boolean mShowRectAdEndingNend = false;
	private boolean mShowRectAdEndingImobile = false;
	private boolean mShowRectAdEndingGoogle = false;
	private boolean mShowRectAdEndingFacebook = false;
	
	private boolean mShowRectAdSplashNend = false;
	private boolean mShowRectAdSplashImobile = false;
	private boolean mShowRectAdSplashGoogle = false;
	
	private boolean mShowRectAdPauseNend = false;
	private boolean mShowRectAdPauseImobile = false;
	private boolean mShowRectAdPauseGoogle = false;
	private boolean mShowRectAdPauseFacebook = false;
	
	/**
	 * Static, so these outlive a single activity instance; onDestroy destroys whichever of them is
	 * non-null.
	 */
	private static AdView mFacebookRectAdEnding = null;
	private static AdView mFacebookRectAdPause = null;
	
	/**
	 * This is set by a successful splash load on any network, cleared when a new activity builds
	 * its empty splash container, and read through getCanAdRectSplashShow.
	 */
	private static boolean mCanAdRectSplashShow = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        mCanAdRectSplashShow = false;
        
        // initFrameLayouts assigns the three containers that every show method adds its views to,
        // so it runs before the first ad request.
        initFrameLayouts();
        initRectAdGoogle();
    }
	@Override
	protected void onStart () {
		super.onStart();
	}
	@Override
	protected void onStop () {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		
		// Notifies the i-mobile SDK first, then destroys any Facebook view held in the static
		// fields, and only then lets the superclass finish destruction.
		ImobileSdkAd.activityDestory();
		
		if(null != mFacebookRectAdEnding){
			mFacebookRectAdEnding.destroy();
		}
		
		if(null != mFacebookRectAdPause){
			mFacebookRectAdPause.destroy();
		}
		
		super.onDestroy();
	}
	@Override
	protected void onResume() {
        
		super.onResume();
        
        
    }
    @Override
    protected void onPause() {
        
        super.onPause();
        
    }
    
    /**
     * Creates three hidden, wrap_content, horizontally centered overlays on top of the content
     * view. Margins are given in dp, multiplied by the display density and truncated by the int
     * cast: with density 1.5 the ending and pause containers get a 15 px top margin and the splash
     * container a 135 px bottom margin, and with 0.75 they get 7 and 67.
     */
    private void initFrameLayouts()
    {
    	DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
    	wm.getDefaultDisplay().getMetrics(metrics);
    	
    	LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    	params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    	int dp=(int)(10.0f*metrics.density);
    	params.setMargins(0, dp, 0, 0); 
    	rectAdLayout = new FrameLayout(me);
    	me.addContentView(rectAdLayout, params);
    	
    	// GONE keeps the container from taking space; this class only adds views into it and never
    	// changes its visibility.
    	rectAdLayout.setVisibility(FrameLayout.GONE);
    	
    	LayoutParams paramsSplash = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    	paramsSplash.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    	dp = (int)(90.0f*metrics.density);
    	paramsSplash.setMargins(0, 0, 0, dp); 
    	splashRectAdLayout = new FrameLayout(me);
    	me.addContentView(splashRectAdLayout, paramsSplash);
    	
    	splashRectAdLayout.setVisibility(FrameLayout.GONE);
    	
    	LayoutParams paramsPause = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
    	paramsPause.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    	dp=(int)(10.0f*metrics.density);
    	paramsPause.setMargins(0, dp, 0, 0); 
    	pauseRectAdLayout = new FrameLayout(me);
    	me.addContentView(pauseRectAdLayout, paramsPause);
    	
    	pauseRectAdLayout.setVisibility(FrameLayout.GONE);
    }
    
    /**
     * Requests Nend for all three slots; each call does nothing for a slot where Nend was already
     * tried.
     */
    private void initRectAdNend()
    {
    	showRectAdNendEnding();
    	showRectAdNendSplash();
    	showRectAdNendPause();
    }
    
    //レクタングル:Ending
    private void showRectAdNendEnding()
    {
    	if(!mShowRectAdEndingNend){
    		mShowRectAdEndingNend = true;
    		// The flag is set before the request is made, so each network is tried at most once
    		// per slot for the life of the activity, even if the request fails.
    		int spotID = 496006;
        	String apiKey = "YOUR_NEND_ENDING_API_KEY";
        	FrameLayout adLayout = rectAdLayout;
        	showRectAdNend(spotID, apiKey, adLayout);
    	}
    }
    
    //レクタングル：Splash
    private void showRectAdNendSplash()
    {
    	if(!mShowRectAdSplashNend){
    		mShowRectAdSplashNend = true;
    		int spotID = 926125;
    		String apiKey = "YOUR_NEND_SPLASH_API_KEY";
    		FrameLayout adLayout = splashRectAdLayout;
    		showRectAdNend(spotID, apiKey, adLayout);
	    	
    	}
    }
    
    //レクタングル:Pause
    private void showRectAdNendPause()
    {
    	if(!mShowRectAdPauseNend){
    		mShowRectAdPauseNend = true;
    		int spotID = 926126;
    		String apiKey = "YOUR_NEND_PAUSE_API_KEY";
    		FrameLayout adLayout = pauseRectAdLayout;
    		
    		showRectAdNend(spotID, apiKey, adLayout);
    	}
    }
    
    /**
     * Builds a Nend view for the spot, starts its load and adds it to the container straight away.
     * The listener captures the spot id so that its callbacks can tell which slot they belong to.
     */
    private void showRectAdNend(final int spotID, String apiKey, final FrameLayout adLayout)
    {
		NendAdView adView = new NendAdView(getApplicationContext(), spotID, apiKey, true);
		adView.setListener(new NendAdListener() {
			
			@Override
			public void onReceiveAd(NendAdView nendAdView) {
				Log.d(TAG, "Nend onReceiveAd");
				if(spotID == 926125){
					// Only the splash spot marks the splash rectangle as ready. onCreate resets the
					// flag.
					mCanAdRectSplashShow = true;
				}
			}
			
			@Override
			public void onFailedToReceiveAd(NendAdView nendAdView) {
				Log.d(TAG, "Nend onFailedToReceiveAd");
				// The failed view is paused but stays in the container; the i-mobile request for
				// the same slot then adds its own view alongside it.
				nendAdView.pause();
				// Each spot id belongs to one slot, so a failure moves only that slot on to
				// i-mobile; an id other than these three triggers no fallback.
				if(spotID == 496006){
					showRectAdImobileEnding();
				}else if(spotID == 926125){
					showRectAdImobileSplash();
				}else if(spotID == 926126){
					showRectAdImobilePause();
				}
			}
			
			@Override
			public void onDismissScreen(NendAdView nendAdview) {
				Log.d(TAG, "Nend onDismissScreen");
			}

			@Override
			public void onClick(NendAdView nendAdview) {
				Log.d(TAG, "Nend onClick");
				// Reports a rectangle-type click credited to Nend; the other networks send the
				// same event with their own company value.
				AnalyticsActivity.sendAdTracking(R.string.tracking_event_param_value_adtype_rect,R.string.tracking_event_param_value_company_nend);
			}
		});
		adView.loadAd();
		adLayout.addView(adView);
    }
    
    /**
     * Requests i-mobile for all three slots, each guarded by its own flag like the other networks.
     */
    private void initRectAdImobile()
    {
    	showRectAdImobileEnding();
    	showRectAdImobileSplash();
    	showRectAdImobilePause();
    }

	//レクタングル:Ending
	private void showRectAdImobileEnding(){
		if(!mShowRectAdEndingImobile){
			mShowRectAdEndingImobile = true;
			String spotID = "YOUR_IMOBILE_ENDING_SPOT_ID";
			FrameLayout adLayout = rectAdLayout;
			
			showRectAdImobile(spotID, adLayout);
		}
	}
	
	//レクタングル:Splash
	private void showRectAdImobileSplash(){
		if(!mShowRectAdSplashImobile){
			mShowRectAdSplashImobile = true;
			String spotID = "YOUR_IMOBILE_SPLASH_SPOT_ID";
			FrameLayout adLayout = splashRectAdLayout;
			
			showRectAdImobile(spotID, adLayout);
		}
	}
	
	//レクタングル:Pause
	private void showRectAdImobilePause(){
		if(!mShowRectAdPauseImobile){
			mShowRectAdPauseImobile = true;
			String spotID = "YOUR_IMOBILE_PAUSE_SPOT_ID";
			FrameLayout adLayout = pauseRectAdLayout;
			
			showRectAdImobile(spotID, adLayout);
		}
	}
	
	/**
	 * The SDK calls run in the order register, start, attach listener, show, and the same spot id
	 * keys each one, so the listener and the shown ad belong to the spot the slot method passed
	 * in.
	 */
	private void showRectAdImobile(final String spotID, final FrameLayout adLayout){
		ImobileSdkAd.registerSpotInline(me, "YOUR_IMOBILE_PUBLISHER_ID", "YOUR_IMOBILE_MEDIA_ID", spotID);
    	ImobileSdkAd.start(spotID);
    	ImobileSdkAd.setImobileSdkAdListener(spotID, new ImobileSdkAdListener(){
    		
			@Override
			public void onAdReadyCompleted() {
				// 広告取得完了
				Log.d(TAG, "IMobile onAdReadyCompleted.");
					if(spotID == "YOUR_IMOBILE_SPLASH_SPOT_ID"){
						mCanAdRectSplashShow = true;
					}
			}

			@Override
			public void onFailed(FailNotificationReason reason) {
				// 広告失敗
				Log.d(TAG, "IMobile onFailed: " + reason);
    		}
			
			@Override
			public void onAdCliclkCompleted() {
				Log.d(TAG, "IMobile onAdCliclkCompleted.");
				AnalyticsActivity.sendAdTracking(R.string.tracking_event_param_value_adtype_rect,R.string.tracking_event_param_value_company_imobile);
			}
    		
    	});
    	ImobileSdkAd.showAd(this, spotID, adLayout, true);
	}
	
    private void initRectAdGoogle()
    {
    	showRectAdGoogleEnding();
    	showRectAdGoogleSplash();
    	showRectAdGooglePause();
    }
    
    private void showRectAdGoogleEnding(){
    	// Same guard pattern as the Nend and i-mobile methods: the flag is set before the request,
    	// so a later fallback or repeat call for this slot cannot ask Google again.
    	if(!mShowRectAdEndingGoogle){
    		mShowRectAdEndingGoogle = true;
    		String unitId = "YOUR_ADMOB_ENDING_UNIT_ID";
    		FrameLayout adLayout = rectAdLayout;
    		
    		showRectAdGoogle(unitId, adLayout);
    	}
    }
    
	private void showRectAdGoogleSplash(){
		if(!mShowRectAdSplashGoogle){
			mShowRectAdSplashGoogle = true;
			String unitId = "YOUR_ADMOB_SPLASH_UNIT_ID";
    		FrameLayout adLayout = splashRectAdLayout;
    		
    		showRectAdGoogle(unitId, adLayout);
		}
	}
	
	private void showRectAdGooglePause(){
		if(!mShowRectAdPauseGoogle){
			mShowRectAdPauseGoogle = true;
			String unitId = "YOUR_ADMOB_PAUSE_UNIT_ID";
    		FrameLayout adLayout = pauseRectAdLayout;
    		
    		showRectAdGoogle(unitId, adLayout);
		}
	}
	
	/**
	 * Builds a medium-rectangle AdMob view, adds it to the container and starts loading. The unit
	 * id captured by the listener decides which slot's Nend fallback runs on failure and whether a
	 * load counts as the splash ad.
	 */
	private void showRectAdGoogle(final String unitId, final FrameLayout adLayout){
		final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId(unitId);
		
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			
		    @Override
		    public void onAdLoaded() {
		        Log.d(TAG, "Google onAdLoaded : " + unitId + ". Adapter class name: " + adView.getMediationAdapterClassName());
		        // Only the splash unit marks the splash rectangle ready; ending and pause loads
		        // change no shared state.
		        if(unitId == "YOUR_ADMOB_SPLASH_UNIT_ID"){
		        	mCanAdRectSplashShow = true;
				}
		    }

		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		        Log.d(TAG, "Google onAdFailedToLoad : " + unitId + ", ErrorCode: " + errorCode);
		        // For example, when the ending unit fails, showRectAdNendEnding sets
		        // mShowRectAdEndingNend and requests spot 496006 into rectAdLayout; a second
		        // failure report for the same unit would find that flag set and request nothing.
		        if(unitId == "YOUR_ADMOB_ENDING_UNIT_ID"){
		        	showRectAdNendEnding();
		        }else if(unitId == "YOUR_ADMOB_SPLASH_UNIT_ID"){
		        	showRectAdNendSplash();
		        }else if(unitId == "YOUR_ADMOB_PAUSE_UNIT_ID"){
		        	showRectAdNendPause();
		        }
		    }

		    @Override
		    public void onAdOpened() {
		    	Log.d(TAG, "Google onAdOpened : " + unitId);
		    }

		    @Override
		    public void onAdLeftApplication() {
		    	Log.d(TAG, "Google onAdLeftApplication : " + unitId);
		    	// Google's click is tracked here when the user leaves the application; there is no
		    	// click callback in this listener.
		    	AnalyticsActivity.sendAdTracking(R.string.tracking_event_param_value_adtype_rect,R.string.tracking_event_param_value_company_google);
		    }

		    @Override
		    public void onAdClosed() {
		    	Log.d(TAG, "Google onAdClosed : " + unitId);
		    }
		    
		});
	}
	
	
	/**
	 * Facebook has only ending and pause slots. A Facebook load therefore never sets the splash
	 * flag, and the splash slot's fallback never passes through Facebook.
	 */
	private void initRectAdFacebook(){
		showRectAdFacebookEnding();
		showRectAdFacebookPause();
	}
	
	/**
	 * Guarded by its own flag, so an ending placement is requested at most once per activity.
	 */
	private void showRectAdFacebookEnding(){
		if(!mShowRectAdEndingFacebook){
			mShowRectAdEndingFacebook = true;
			String placementId = "YOUR_FACEBOOK_ENDING_PLACEMENT_ID";
    		FrameLayout adLayout = rectAdLayout;
    		showRectAdFacebook(placementId, adLayout, mFacebookRectAdEnding);
		}
	}
	
	private void showRectAdFacebookPause(){
		if(!mShowRectAdPauseFacebook){
			mShowRectAdPauseFacebook = true;
			String placementId = "YOUR_FACEBOOK_PAUSE_PLACEMENT_ID";
    		FrameLayout adLayout = pauseRectAdLayout;
    		
    		showRectAdFacebook(placementId, adLayout, mFacebookRectAdPause);
		}
	}
	
	/**
	 * Creates a 320x50 banner for the placement, adds it to the container and loads it once the
	 * listener is attached. The listener's error path then routes back through the placement id.
	 */
	private void showRectAdFacebook(final String placementId, final FrameLayout adLayout, AdView adView){
		adView = new AdView(this, placementId, com.facebook.ads.AdSize.BANNER_320_50);
	    // Add the ad view to your activity layout
	    adLayout.addView(adView);
	    
	    adView.setAdListener(new com.facebook.ads.AdListener() {
	        @Override
	        public void onError(com.facebook.ads.Ad ad, AdError adError) {
	            // Ad error callback
	        	Log.d(TAG, "Facebook onError : " + placementId + ", Error : " + adError.getErrorCode() + ", " + adError.getErrorMessage());
	        	// Ending and pause errors fall back to Nend for the same slot and join the Google
	        	// path from there on.
	        	if(placementId == "YOUR_FACEBOOK_ENDING_PLACEMENT_ID"){
	        		showRectAdNendEnding();
	        	}else if(placementId == "YOUR_FACEBOOK_PAUSE_PLACEMENT_ID"){
	        		showRectAdNendPause();
	        	}
	        }

	        @Override
	        public void onAdLoaded(com.facebook.ads.Ad ad) {
	            // Ad loaded callback
	        	Log.d(TAG, "Facebook onAdLoaded : " + placementId);
	        }

	        @Override
	        public void onAdClicked(com.facebook.ads.Ad ad) {
	            // Ad clicked callback
	        	Log.d(TAG, "Facebook onAdClicked : " + placementId);
	        	AnalyticsActivity.sendAdTracking(R.string.tracking_event_param_value_adtype_rect,R.string.tracking_event_param_value_company_facebook);
	        }

	        @Override
	        public void onLoggingImpression(com.facebook.ads.Ad ad) {
	            // Ad impression logged callback
	        	Log.d(TAG, "Facebook onLoggingImpression : " + placementId);
	        }
	    });

	    // Request an ad
	    adView.loadAd();
	}
	
	/**
	 * Static, so it can be queried without a reference to the activity; each call logs the current
	 * value before returning it. Callers see false after onCreate until a splash load callback
	 * fires.
	 */
	public static boolean getCanAdRectSplashShow(){
		 Log.d(TAG, "canCanAdRectSplashShow: " + mCanAdRectSplashShow);
		 return mCanAdRectSplashShow;
	}
    
    
}
