package com.melrizo.bridge.tool;

import android.content.Context;

public class AppUtils {
    // SKELETON: filled in issue 5

    public static int getVersionCode(Context context) {
        return 0;
    }

    public static String getVersionName(Context context) {
        return "";
    }
}
