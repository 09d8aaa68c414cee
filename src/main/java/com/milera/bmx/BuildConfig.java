package com.milera.bmx;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
