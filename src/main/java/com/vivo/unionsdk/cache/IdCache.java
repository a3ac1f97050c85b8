package com.vivo.unionsdk.cache;

import android.content.Context;

public class IdCache {
    // SKELETON: filled in its issue

    public IdCache(Context context) {
    }

    public String getString(String key, String defValue) {
        return defValue;
    }
}
