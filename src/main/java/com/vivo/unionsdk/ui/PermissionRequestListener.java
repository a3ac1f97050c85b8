/*
 * Positive button handler for the permission-request variant. It stores false under the permission
 * state key, closes the dialog and asks PermissionHelper for REQUIRED_PERMISSIONS with request
 * code 9527.
 */
package com.vivo.unionsdk.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.vivo.unionsdk.PermissionHelper;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final PermissionDialog dialog;

    PermissionRequestListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PreferenceManager.getDefaultSharedPreferences(this.dialog.activity).edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        this.dialog.permissionDialog.dismiss();
        int result = PermissionHelper.requestPermissions(9527, this.dialog.activity, PermissionHelper.REQUIRED_PERMISSIONS);
        // For results 1 and 0 the host finishes at once; any other result leaves it open until
        // PermissionDialog.onRequestPermissionsResult receives code 9527.
        if (result == 1 || result == 0) {
            this.dialog.finishActivity();
        }
    }
}
