package com.oman.gameutilsanengine;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the utility library's version and rating checks, which ask its maker's server;
 * that server can't be had here, so it checks nothing.
 */
public class GUtilsDialogManagements {
	public GUtilsDialogManagements(final Context pContext, final String pAppName, final Activity pActivity) {
	}

	public void doChecks() {
	}
}
