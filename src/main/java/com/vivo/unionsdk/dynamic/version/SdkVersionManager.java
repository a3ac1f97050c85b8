package com.vivo.unionsdk.dynamic.version;

import android.content.Context;

public class SdkVersionManager {
    // SKELETON: filled in its issue

    public static SdkVersionManager getInstance(Context context) {
        return new SdkVersionManager();
    }

    public boolean isVersionRevoked(String version) {
        return false;
    }

    public void revokeVersion(String version) {
    }
}
