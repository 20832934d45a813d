package com.google.android.gms.ads;

import android.content.Context;

import stubs.AdStub;

/** Stand-in for Google Mobile Ads' banner view (an ad service, not rebuilt): a placeholder, see AdStub. */
public class AdView extends AdStub {
	private AdListener mListener = null;

	public AdView(Context context) {
		super(context, GOOGLE);
	}

	public void setAdSize(AdSize adSize) {
		width = adSize.width;
		height = adSize.height;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest adRequest) {
		load(() -> mListener.onAdLoaded(),
				() -> mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR),
				() -> {
					mListener.onAdOpened();
					mListener.onAdLeftApplication();
				});
	}

	/** No mediation adapter serves these ads. */
	public String getMediationAdapterClassName() {
		return null;
	}
}
