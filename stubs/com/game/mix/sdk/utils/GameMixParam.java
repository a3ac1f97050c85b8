package com.game.mix.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the channel aggregator's parameters (outside code): the ids come from the
 * application's meta-data in the manifest; a missing one reads as "".
 */
public class GameMixParam {

    public static String getAppId(Context context) {
        return metaData(context, "GAME_MIX_APP_ID");
    }

    public static String getPackageId(Context context) {
        return metaData(context, "GAME_MIX_PACKAGE_ID");
    }

    private static String metaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
