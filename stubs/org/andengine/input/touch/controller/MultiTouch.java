package org.andengine.input.touch.controller;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for AndEngine's MultiTouch: whether the device reports a multitouch screen. */
public class MultiTouch {
	public static boolean isSupported(final Context pContext) {
		return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}
}
