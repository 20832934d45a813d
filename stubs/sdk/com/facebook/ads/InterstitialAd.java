package com.facebook.ads;

import android.util.Log;

/** Stand-in for Facebook Audience Network's interstitial: the project only destroys one. */
public class InterstitialAd {
	public void destroy() {
		Log.d("InterstitialAd", "destroy");
	}
}
