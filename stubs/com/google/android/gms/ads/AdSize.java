package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdSize: the one size the game names. No ad is shown here. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
