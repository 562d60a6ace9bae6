package com.DraroNia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
