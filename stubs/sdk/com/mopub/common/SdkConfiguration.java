package com.mopub.common;

/** Stand-in for MoPub's SDK configuration: the ad unit it is keyed by, and its builder. */
public class SdkConfiguration {
	final String adUnitId;

	SdkConfiguration(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static class Builder {
		private final String adUnitId;

		public Builder(String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public Builder withMediationSettings(MediationSettings... mediationSettings) {
			return this;
		}

		public SdkConfiguration build() {
			return new SdkConfiguration(adUnitId);
		}
	}
}
