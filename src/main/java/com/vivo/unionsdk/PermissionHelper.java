/*
 * Checks runtime permissions against this process and asks the system only for those still
 * missing. The int result tells the caller whether to carry on now or wait for the activity's
 * permission result callback.
 */
package com.vivo.unionsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;

/**
 * Runtime permissions of the SDK: the storage permission the permission dialog asks for.
 */
public class PermissionHelper {
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asks for the permissions not yet granted. 0: all are granted; 2: asked, the answer comes
     * to onRequestPermissionsResult.
     */
    public static int requestPermissions(int requestCode, Activity activity, String[] permissions) {
        // Only missing permissions are collected, so one already granted is never put in the
        // system prompt again; an empty input array returns 0 at once.
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return 0;
        }
        // The platform shows the prompt asynchronously and later reports the answer to the
        // activity, tagged with requestCode.
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        return 2;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Uses this process's own pid and uid, so it reports what the running app itself holds.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
