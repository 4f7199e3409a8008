package com.oman.gameutilsanengine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small working replacement of the utility library's stored variables: ints and booleans in the
 * app's SharedPreferences of the given name; unset ones read as 0 and false.
 */
public class GUtilsSharedVariables {
	private final SharedPreferences mPreferences;

	public GUtilsSharedVariables(final Context pContext, final String pName) {
		this.mPreferences = pContext.getSharedPreferences(pName, Context.MODE_PRIVATE);
	}

	public int getVariableInt(final String pKey) {
		return this.mPreferences.getInt(pKey, 0);
	}

	public void setVariableInt(final String pKey, final int pValue) {
		this.mPreferences.edit().putInt(pKey, pValue).commit();
	}

	public boolean getVariableBoolean(final String pKey) {
		return this.mPreferences.getBoolean(pKey, false);
	}

	public void setVariableBoolean(final String pKey, final boolean pValue) {
		this.mPreferences.edit().putBoolean(pKey, pValue).commit();
	}
}
