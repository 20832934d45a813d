package com.mopub.mobileads;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import stubs.AdStub;

/**
 * Stand-in for MoPub's rewarded videos (an ad service, not rebuilt). A load fills later when
 * online; showing a loaded video plays nothing, and reports it started, completed and closed, or
 * offline a playback error.
 */
public class MoPubRewardedVideos {
	private static MoPubRewardedVideoListener sListener = null;
	private static final Set<String> sLoaded = new HashSet<>();

	public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
		sListener = listener;
	}

	public static void loadRewardedVideo(String adUnitId) {
		AdStub.later(() -> {
			if (AdStub.online(MoPub.sContext)) {
				sLoaded.add(adUnitId);
				sListener.onRewardedVideoLoadSuccess(adUnitId);
			} else {
				sListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_CONNECTION);
			}
		});
	}

	public static boolean hasRewardedVideo(String adUnitId) {
		return sLoaded.contains(adUnitId);
	}

	public static void showRewardedVideo(String adUnitId) {
		if (!sLoaded.remove(adUnitId)) {
			return;
		}
		AdStub.later(() -> {
			if (!AdStub.online(MoPub.sContext)) {
				sListener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.NO_CONNECTION);
				return;
			}
			sListener.onRewardedVideoStarted(adUnitId);
			sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
			sListener.onRewardedVideoClosed(adUnitId);
		});
	}
}
