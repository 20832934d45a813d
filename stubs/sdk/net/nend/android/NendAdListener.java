package net.nend.android;

/** Stand-in for nend's ad callbacks. */
public interface NendAdListener {
	void onReceiveAd(NendAdView nendAdView);
	void onFailedToReceiveAd(NendAdView nendAdView);
	void onClick(NendAdView nendAdView);
	void onDismissScreen(NendAdView nendAdView);
}
