/*
 * Imitates the Audience Network banner; destroy here only logs, while the SDK's releases the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import stubs.AdStub;

/** Stand-in for Facebook Audience Network's banner view (an ad service, not rebuilt): a placeholder, see AdStub. */
public class AdView extends AdStub implements Ad {
	private final String mPlacementId;
	private AdListener mListener = null;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context, FACEBOOK);
		mPlacementId = placementId;
		width = adSize.width;
		height = adSize.height;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		load(() -> {
					mListener.onAdLoaded(this);
					mListener.onLoggingImpression(this);
				},
				() -> mListener.onError(this, AdError.NETWORK_ERROR),
				() -> mListener.onAdClicked(this));
	}

	public void destroy() {
		Log.d("AdView", "destroy " + mPlacementId);
	}
}
