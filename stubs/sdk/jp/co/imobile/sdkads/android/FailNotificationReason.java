package jp.co.imobile.sdkads.android;

/** Stand-in for i-mobile's failure reasons: the one that an offline device gets. */
public enum FailNotificationReason {
	NETWORK_NOT_READY
}
