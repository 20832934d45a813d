package com.mopub.common;

/** Stand-in for MoPub's initialization callback. */
public interface SdkInitializationListener {
	void onInitializationFinished();
}
