package net.nend.android;

import android.content.Context;
import android.util.Log;

import stubs.AdStub;

/** Stand-in for nend's ad view (an ad service, not rebuilt): a placeholder, see AdStub. */
public class NendAdView extends AdStub {
	private final int mSpotId;
	private NendAdListener mListener = null;

	public NendAdView(Context context, int spotId, String apiKey, boolean adjustSize) {
		super(context, NEND);
		mSpotId = spotId;
	}

	public void setListener(NendAdListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		load(() -> mListener.onReceiveAd(this),
				() -> mListener.onFailedToReceiveAd(this),
				() -> mListener.onClick(this));
	}

	public void pause() {
		Log.d("NendAdView", "pause " + mSpotId);
	}
}
