package com.vivo.unionsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionHelper {
    // SKELETON: filled in its issue
    public static final String[] REQUIRED_PERMISSIONS = new String[0];

    public static int requestPermissions(int requestCode, Activity activity, String[] permissions) {
        return 0;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
