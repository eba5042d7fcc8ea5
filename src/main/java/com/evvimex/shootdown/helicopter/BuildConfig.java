package com.evvimex.shootdown.helicopter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
