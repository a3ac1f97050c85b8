package com.vivo.srtt.cjby.vivo;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
