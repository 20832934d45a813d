package com.mopub.mobileads;

/** Stand-in for MoPub's error codes: the one that an offline device gets. */
public enum MoPubErrorCode {
	NO_CONNECTION
}
