package jp.seltabex.Magic;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

/**
 * Places a bottom-centred banner frame over the content and fills it from a fallback chain of ad
 * networks. The chain starts when the MoPub SDK reports initialization. A MoPub failure requests a
 * Google banner, a Google failure requests Nend, and a Nend failure requests i-mobile, whose own
 * failure is only logged. Each showX wrapper sets its flag and then calls the matching
 * showBannerAdX, which builds the network's view, adds it to bannerAdLayout, attaches a listener
 * and loads. Clicks are reported through sendAdTracking with the banner type and the network's
 * company string, and onDestroy releases the i-mobile, Facebook and MoPub resources.
 */
public class BannerAdActivity extends AnalyticsActivity {
	private static final String TAG = "BannerAdActivity";
	// 各広告SDKのID
	private static final int NEND_SPOT_ID = 0;
	private static final String NEND_API_KEY = "YOUR_NEND_API_KEY";
	private static final String IMOBILE_PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
	private static final String IMOBILE_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
	private static final String IMOBILE_SPOT_ID = "YOUR_IMOBILE_SPOT_ID";
	private static final String GOOGLE_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
	private static final String FACEBOOK_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";
	private static final String MOPUB_AD_UNIT_ID = "YOUR_MOPUB_AD_UNIT_ID";
	// バナー広告のリクエストのフラグ
	private boolean mShowBannerAdNend = false;
	/**
	 * The flags are only ever set to true, so each network is requested at most once for the
	 * life of the activity; a recreated activity requests into its new frame again.
	 */
	private boolean mShowBannerAdImobile = false;
	private boolean mShowBannerAdGoogle = false;
	private boolean mShowBannerAdFacebook = false;
	private boolean mShowBannerAdMoPub = false;
	// FacebookとMoPubのバナー広告の参照
	private static AdView mFacebookBannerAd = null;
	private static MoPubView mMoPubBannerAd = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// バナー広告の配置に使うレイアウトをつく
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Bottom plus horizontal centre pins the wrap-content frame to the bottom middle of the
		// screen. addContentView layers the frame over the existing content instead of replacing
		// it.
		adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		bannerAdLayout = new FrameLayout(me);
        me.addContentView(bannerAdLayout, adParams);
	}
	
	// MoPubのSDK初期化完了する時に呼ばれる
	@Override
	protected void didMoPubSDKInitialized() {
		super.didMoPubSDKInitialized();
		// MoPub is first in the chain and is requested only here, after its SDK finishes
		// initializing; this onCreate requests no banner.
		showMoPubBanner();
	}
	
	// Nendのバナーのリクエスト 
	private void showNendBanner() {
		if (mShowBannerAdNend == false) {
			mShowBannerAdNend = true;
			showBannerAdNend(NEND_SPOT_ID,
					NEND_API_KEY,
					bannerAdLayout);
		}
	}
	private void showBannerAdNend(final int pSpotID, String pApiKey, FrameLayout pAdFrame) {
		// The Nend view is built on the application context, not on the activity.
		NendAdView nendAdView = new NendAdView(getApplicationContext(), pSpotID, pApiKey, true);
		nendAdView.setListener(new NendAdListener() {
			@Override
			public void onReceiveAd(NendAdView nendAdView) {
				Log.d(TAG, "Nend onReceiveAd : " + pSpotID);
			}
			@Override
			public void onFailedToReceiveAd(NendAdView nendAdView) {
				Log.d(TAG, "Nend onFailedToReceiveAd : " + pSpotID);
				// 次の広告SDKの初期化
				nendAdView.pause();
				// Only the primary spot moves on to i-mobile. The flag in showIMobileBanner keeps
				// repeated Nend failures from registering the spot again.
				if (pSpotID == NEND_SPOT_ID) {
					showIMobileBanner();
				}
			}
			@Override
			public void onDismissScreen(NendAdView nendAdView) {
				Log.d(TAG, "Nend onDismissScreen : " + pSpotID);
			}
			@Override
			public void onClick(NendAdView nendAdView) {
				Log.d(TAG, "Nend onClick : " + pSpotID);
				sendAdTracking(
					R.string.tracking_event_param_value_adtype_banner,
					R.string.tracking_event_param_value_company_nend);
			}
		});
		nendAdView.loadAd();
		// The view is added after loadAd. As a later FrameLayout child it is drawn on top of
		// banner views left by networks that failed earlier in the chain.
		pAdFrame.addView(nendAdView);
	}
	
	// iMobilesBannerのリクエスト 
	private void showIMobileBanner() { 
		if (mShowBannerAdImobile == false) {
			mShowBannerAdImobile = true;
			showBannerAdImobile(IMOBILE_SPOT_ID, bannerAdLayout);		
		}
	}
	private void showBannerAdImobile(String pSpotID, FrameLayout pAdFrame) { 
		// The spot is registered and started before the listener and showAd are bound to it.
		// showAd then renders into pAdFrame.
		ImobileSdkAd.registerSpotInline(me,
				IMOBILE_PUBLISHER_ID,
				IMOBILE_MEDIA_ID,
				pSpotID);
		ImobileSdkAd.start(pSpotID);
		ImobileSdkAd.setImobileSdkAdListener(pSpotID, new ImobileSdkAdListener() {
			@Override
			public void onAdReadyCompleted() { 
				Log.d(TAG, "IMobile onAdReadyCompleted."); 
			}
 
			@Override
			public void onAdCliclkCompleted() { 
				Log.d(TAG, "IMobile onAdCliclkCompleted."); 
				sendAdTracking(
						R.string.tracking_event_param_value_adtype_banner,
						R.string.tracking_event_param_value_company_imobile);
			}

			@Override
			public void onFailed(FailNotificationReason pReason) { 
				// i-mobile is the last link in the chain, so its failure is only logged and no
				// other network is tried. The frame may stay empty.
				Log.d(TAG, "IMobile onFailed: " + pReason); 
			} 
		});
		ImobileSdkAd.showAd(this, pSpotID, pAdFrame, true);
	}
		
	// GoogleAdsのバナーのリクエスト 
	private void showGoogleBanner() {
		if (mShowBannerAdGoogle == false) {
			mShowBannerAdGoogle = true;
			showBannerAdGoogle(GOOGLE_AD_UNIT_ID, bannerAdLayout);
		}
	}
	private void showBannerAdGoogle(final String pUnitId, FrameLayout pAdFrame) { 
		final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		adView.setAdUnitId(pUnitId);
		pAdFrame.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new com.google.android.gms.ads.AdListener() { 
			@Override 
			public void onAdLoaded() {
				Log.d(TAG, "Google onAdLoaded : " + pUnitId + ". Adapter class name: " + adView.getMediationAdapterClassName());
			} 
			
			@Override 
			public void onAdFailedToLoad(int pErrorCode) {
				Log.d(TAG, "Google onAdFailedToLoad : " + pUnitId + ", ErrorCode: " + pErrorCode);
				// A Google failure hands over to Nend, the next network in the chain.
				if (pUnitId == GOOGLE_AD_UNIT_ID) {
					showNendBanner();
				}
			} 
			
			@Override 
			public void onAdOpened() {
				Log.d(TAG, "Google onAdOpened : " + pUnitId);
			} 
			
			@Override 
			public void onAdLeftApplication() {
				// Google's click is tracked here because onAdLeftApplication fires when the ad
				// sends the user out of the app.
				Log.d(TAG, "Google onAdLeftApplication : " + pUnitId);
				sendAdTracking(
						R.string.tracking_event_param_value_adtype_banner,
						R.string.tracking_event_param_value_company_google);
			} 
			
			@Override 
			public void onAdClosed() {
				Log.d(TAG, "Google onAdClosed : " + pUnitId);
			} 
		});
	}
	
	// FacebookのAdNetworkのバナーのリクエスト  
	private void showFacebookBanner() {
		if (mShowBannerAdFacebook == false) {
			mShowBannerAdFacebook = true;
			showBannerAdFacebook(FACEBOOK_PLACEMENT_ID, bannerAdLayout);
		}
	}
	private void showBannerAdFacebook(final String pPlacementId, FrameLayout pAdFrame) {
		// BANNER_HEIGHT_50 gives a 50dp-tall Facebook banner. On error it falls back to Nend, like
		// the Google path.
		mFacebookBannerAd = new AdView(this, pPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		pAdFrame.addView(mFacebookBannerAd);
		mFacebookBannerAd.setAdListener(new com.facebook.ads.AdListener() { 
			@Override 
			public void onError(Ad pAd, AdError pError) { 
				Log.d(TAG, "Facebook onError : " + pPlacementId + ", Error : " + pError.getErrorCode() + ", " + pError.getErrorMessage());
				if (pPlacementId == FACEBOOK_PLACEMENT_ID) {
					showNendBanner();
				}
			}
			
			@Override 
			public void onAdLoaded(Ad pAd) { 
				Log.d(TAG, "Facebook onAdLoaded : " + pPlacementId);
			} 
			
			@Override 
			public void onAdClicked(Ad pAd) { 
				Log.d(TAG, "Facebook onAdClicked : " + pPlacementId);
				sendAdTracking(
						R.string.tracking_event_param_value_adtype_banner,
						R.string.tracking_event_param_value_company_facebook);
			}
			
			@Override 
			public void onLoggingImpression(Ad pAd) { 
				Log.d(TAG, "Facebook onLoggingImpression : " + pPlacementId);
			} 
		 });
		mFacebookBannerAd.loadAd();
	}
	
	// MoPubのAdNetworkのバナーのリクエスト  
	private void showMoPubBanner() {
		if (mShowBannerAdMoPub == false) {
			mShowBannerAdMoPub = true;
			showBannerAdMoPub(MOPUB_AD_UNIT_ID, bannerAdLayout);
		}
	}
	private void showBannerAdMoPub(final String pAdUnitId, FrameLayout pAdFrame) {
		mMoPubBannerAd = new MoPubView(this);
		mMoPubBannerAd.setAdUnitId(pAdUnitId);
		pAdFrame.addView(mMoPubBannerAd);
		mMoPubBannerAd.loadAd();
		mMoPubBannerAd.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override 
			public void onBannerLoaded(MoPubView pBanner) {
				Log.d(TAG, "MoPub onBannerLoaded : " + pBanner.getAdUnitId() + ".");
			}
			
			@Override
			public void onBannerFailed(MoPubView pBanner, MoPubErrorCode pErrorCode) {
				Log.d(TAG, "MoPub onBannerFailed : " + pBanner.getAdUnitId() + ", ErrorCode : " + pErrorCode.toString());
				// A MoPub failure moves the chain on to Google. Repeated failures cannot request
				// Google twice, because showGoogleBanner checks its flag.
				if (pBanner.getAdUnitId() == MOPUB_AD_UNIT_ID) {
					showGoogleBanner();
				}
			}
 
			@Override
			public void onBannerClicked(MoPubView pBanner) {
				Log.d(TAG, "MoPub onBannerClicked : " + pBanner.getAdUnitId() + ".");
				sendAdTracking(
						R.string.tracking_event_param_value_adtype_banner,
						R.string.tracking_event_param_value_company_mopub);
			}
 
			@Override
			public void onBannerExpanded(MoPubView pBanner) {
				Log.d(TAG, "MoPub onBannerExpanded : " + pBanner.getAdUnitId() + ".");
			}
 
			@Override
			public void onBannerCollapsed(MoPubView pBanner) {
				Log.d(TAG, "MoPub onBannerCollapsed : " + pBanner.getAdUnitId() + ".");
			}
		});
	}
	
	@Override
	protected void onStart() {  
		super.onStart();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// i-mobile is torn down for this activity first. The Facebook and MoPub views are null
		// unless their request ran, hence the checks, and super.onDestroy runs only after the ad
		// views are released.
		ImobileSdkAd.activityDestory();
		
		if (mFacebookBannerAd != null) {
			mFacebookBannerAd.destroy();
		}
		
		if (mMoPubBannerAd != null) {
			mMoPubBannerAd.destroy();
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
