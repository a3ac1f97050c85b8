/*
 * At init, reads the app's own manifest meta-data and, when union_channel is present, stores its
 * text as the channel in SdkPreferences; otherwise the stored channel is left as it was.
 */
package com.vivo.unionsdk.env.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.vivo.unionsdk.SdkPreferences;

/**
 * Reads the app's channel, the manifest meta-data "union_channel", into SdkPreferences at init.
 */
public class ChannelConfig {
    private static final String TAG = "ChannelConfig";
    private static final ChannelConfig INSTANCE = new ChannelConfig();

    public static ChannelConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, SparseArray serverConfig) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app without meta-data gives a null bundle, which is handled like a missing key. A
            // numeric manifest value comes back as a number, and String.valueOf turns, say, 1001
            // into "1001".
            Object channel = metaData == null ? null : metaData.get("union_channel");
            if (channel != null) {
                SdkPreferences.getInstance(context).setChannelInfo(String.valueOf(channel));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "init, no package info: " + e);
        }
    }
}
