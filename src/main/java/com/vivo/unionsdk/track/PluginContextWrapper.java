package com.vivo.unionsdk.track;

import android.content.Context;

public class PluginContextWrapper {
    // SKELETON: filled in its issue

    public static void updateTrackConfig(Context context, String packageName) {
    }
}
