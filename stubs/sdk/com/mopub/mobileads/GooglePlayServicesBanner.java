package com.mopub.mobileads;

import android.os.Bundle;

import com.mopub.common.MediationSettings;

/** Stand-in for MoPub's AdMob banner adapter: only its mediation settings, which hold the extras. */
public class GooglePlayServicesBanner {
	public static class GooglePlayServicesMediationSettings implements MediationSettings {
		public GooglePlayServicesMediationSettings(Bundle bundle) {
		}
	}
}
