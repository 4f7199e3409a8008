package com.oman.gameutilsanengine.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

/** Stand-in for the utility library's ad banner: the ad service is not had here, so it shows no ad. */
public class GUtilsAdsRemote {
	public GUtilsAdsRemote(final Context pContext, final String pPackageName) {
	}

	public void checkPubli(final Activity pActivity, final FrameLayout pFrameLayout, final String pIdAd, final String pIdInterstitial,
			final AdSize pAdSize) {
	}
}
