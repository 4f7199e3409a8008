package com.draralia.slotdroid;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
