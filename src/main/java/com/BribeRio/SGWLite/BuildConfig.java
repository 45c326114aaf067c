package com.BribeRio.SGWLite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
