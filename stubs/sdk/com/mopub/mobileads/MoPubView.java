package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

import stubs.AdStub;

/** Stand-in for MoPub's banner view (an ad service, not rebuilt): a placeholder, see AdStub. */
public class MoPubView extends AdStub {
	private String mAdUnitId = null;
	private BannerAdListener mListener = null;

	public MoPubView(Context context) {
		super(context, MOPUB);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setBannerAdListener(BannerAdListener listener) {
		mListener = listener;
	}

	/**
	 * Fails only offline, with NO_CONNECTION; MoPub also reports e.g. NO_FILL.
	 */
	public void loadAd() {
		load(() -> mListener.onBannerLoaded(this),
				() -> mListener.onBannerFailed(this, MoPubErrorCode.NO_CONNECTION),
				() -> mListener.onBannerClicked(this));
	}

	/**
	 * Only logs; MoPub's destroy releases the banner.
	 */
	public void destroy() {
		Log.d("MoPubView", "destroy " + mAdUnitId);
	}

	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);
		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
		void onBannerClicked(MoPubView banner);
		void onBannerExpanded(MoPubView banner);
		void onBannerCollapsed(MoPubView banner);
	}
}
