package com.oman.gameutilsanengine.ads;

/** Stand-in for the utility library's ad configuration download: the ad service is not had here, so there is none. */
public class GUtilsAdsConnection {
	public GUtilsAdsConnection(final String pAppName) {
	}

	public String loadData() {
		return null;
	}
}
