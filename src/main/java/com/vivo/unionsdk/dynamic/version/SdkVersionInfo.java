/*
 * Turns one version record into JSON text holding only its key, and back again. Both directions
 * return null instead of throwing.
 */
package com.vivo.unionsdk.dynamic.version;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * What SdkPreferences keeps of one SDK version, under its key, as JSON text.
 */
public class SdkVersionInfo {
    public String key;

    /**
     * Returns null when serialization fails.
     */
    public static String serialize(SdkVersionInfo info) {
        try {
            // A null info fails here and returns null; a null key is left out by put, giving "{}",
            // which parse turns back into null.
            return new JSONObject().put("key", info.key).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for empty or damaged text, so a missing record reads as no info.
     */
    public static SdkVersionInfo parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            SdkVersionInfo info = new SdkVersionInfo();
            info.key = new JSONObject(text).getString("key");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
