package com.oman.gameutilsanengine.ads;

import android.app.Activity;

import com.oman.gameutilsanengine.GUtilsSharedVariables;

import org.andengine.entity.scene.Scene;

/** Stand-in for the utility library's interstitial ads: the ad service is not had here, so it shows no ad. */
public class GUtilsAdsLib {
	public GUtilsAdsLib(final Activity pActivity, final Scene pScene, final GUtilsSharedVariables pShared, final String pData) {
	}

	public void doInterstitialPubli() {
	}
}
