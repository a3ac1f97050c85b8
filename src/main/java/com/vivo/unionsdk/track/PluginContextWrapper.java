/*
 * When told that tracking config changed, reloads the whole common config through ConfigManager.
 */
package com.vivo.unionsdk.track;

import android.content.Context;

import com.vivo.unionsdk.config.ConfigManager;

/**
 * The tracking side of the SDK, whose switches come with the common config.
 */
public class PluginContextWrapper {

    /**
     * The service says the tracking config of packageName changed: the common config is loaded again.
     */
    public static void updateTrackConfig(Context context, String packageName) {
        ConfigManager.getInstance().loadConfig(context);
    }
}
