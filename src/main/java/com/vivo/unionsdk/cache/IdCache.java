/*
 * A thin reader over SdkPreferences: getString goes straight to getCommonConfig and passes
 * defValue through as its default.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;

import com.vivo.unionsdk.SdkPreferences;

/**
 * Reads the strings the server's common config gave the SDK, as SdkPreferences keeps them.
 */
public class IdCache {
    private final SdkPreferences prefs;

    public IdCache(Context context) {
        prefs = SdkPreferences.getInstance(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getCommonConfig(key, defValue);
    }
}
