package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' interstitial: the project only declares a field of it. */
public class InterstitialAd {
}
