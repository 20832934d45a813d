package jp.co.imobile.sdkads.android;

/** Stand-in for i-mobile's ad callbacks. */
public abstract class ImobileSdkAdListener {
	public void onAdReadyCompleted() {}
	public void onAdCliclkCompleted() {}
	public void onFailed(FailNotificationReason reason) {}
}
