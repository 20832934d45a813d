package com.facebook.ads;

/** Stand-in for Facebook Audience Network's banner sizes, in dp. */
public enum AdSize {
	BANNER_HEIGHT_50(320, 50),
	BANNER_320_50(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
