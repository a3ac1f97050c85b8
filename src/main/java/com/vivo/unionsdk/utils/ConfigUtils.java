/*
 * Returns true exactly when PermissionHelper.hasPermission reports READ_PHONE_STATE as not
 * granted.
 */
package com.vivo.unionsdk.utils;

import android.Manifest;
import android.content.Context;

import com.vivo.unionsdk.PermissionHelper;

public final class ConfigUtils {
    public static boolean canNotUseImei(Context context) {
        return !PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }
}
