/*
 * Stores device-id strings in a private preferences file of their own and reads them back, with a
 * default when a key is missing.
 */
package com.vivo.unionsdk.ids;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device ids last read, kept in their own private preferences file.
 */
public class IdPreferences {
    private final SharedPreferences prefs;

    public IdPreferences(Context context) {
        // Using the application context means no reference is kept to a passed activity.
        prefs = context.getApplicationContext().getSharedPreferences("prefs_vivounionsdk_ids", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; a getString right after still sees the value.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
