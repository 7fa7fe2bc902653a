package com.zenvelix.tropiclivewallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
