package com.facebook.ads;

/** Stand-in for Facebook Audience Network's ad error: the one that an offline device gets. */
public class AdError {
	public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");

	private final int mErrorCode;
	private final String mErrorMessage;

	private AdError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
