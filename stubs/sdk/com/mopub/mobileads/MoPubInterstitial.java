/*
 * Imitates MoPub's interstitial; show opens a plain coloured full-screen dialog instead of an ad,
 * getKeywords always returns null, and destroy only logs the ad unit, unlike the SDK, which frees
 * the ad.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import stubs.AdStub;

/**
 * Stand-in for MoPub's interstitial (an ad service, not rebuilt). A load fills later when online;
 * show() shows a plain full-screen dialog, a click on it is the ad's click, and dismissing it ends
 * the ad.
 */
public class MoPubInterstitial {
	private final Activity mActivity;
	private final String mAdUnitId;
	private InterstitialAdListener mListener = null;
	private boolean mReady = false;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		mActivity = activity;
		mAdUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void load() {
		AdStub.later(() -> {
			mReady = AdStub.online(mActivity);
			if (mReady) {
				mListener.onInterstitialLoaded(this);
			} else {
				mListener.onInterstitialFailed(this, MoPubErrorCode.NO_CONNECTION);
			}
		});
	}

	public boolean isReady() {
		return mReady;
	}

	public boolean show() {
		if (!mReady) {
			return false;
		}
		mReady = false;
		Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(mActivity);
		ad.setBackgroundColor(AdStub.MOPUB);
		ad.setOnClickListener(v -> mListener.onInterstitialClicked(this));
		dialog.setContentView(ad);
		dialog.setOnDismissListener(d -> mListener.onInterstitialDismissed(this));
		dialog.show();
		mListener.onInterstitialShown(this);
		return true;
	}

	public String getKeywords() {
		return null;
	}

	public void destroy() {
		Log.d("MoPubInterstitial", "destroy " + mAdUnitId);
	}

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);
		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
		void onInterstitialShown(MoPubInterstitial interstitial);
		void onInterstitialClicked(MoPubInterstitial interstitial);
		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}
}
