/*
 * Starts other apps from any context. jumpToApp uses the package's launch intent and
 * jumpToAppStore uses the market-category selector; both return whether an activity was started.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JumpUtils {
    private static final String TAG = "JumpUtils";

    /**
     * Opens the app whose package is given; false when it is not installed.
     */
    public static boolean jumpToApp(Context context, String packageName) {
        // This is null both for a package that isn't installed and for one with no launcher
        // activity, so false covers both.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets the start work from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the device's app store; false when there is none.
     */
    public static boolean jumpToAppStore(Context context) {
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no activity handles the market category; the catch turns that
        // into false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "jumpToAppStore: " + e);
            return false;
        }
    }
}
