/*
 * Negative button handler for the permission-request variant of PermissionDialog. It stores false
 * under the permission state key, closes the dialog and finishes the host without requesting
 * anything.
 */
package com.vivo.unionsdk.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

class PermissionDenyListener implements DialogInterface.OnClickListener {
    final PermissionDialog dialog;

    PermissionDenyListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // commit() makes the write synchronous, so the flag is saved before finishActivity runs.
        PreferenceManager.getDefaultSharedPreferences(this.dialog.activity).edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        this.dialog.permissionDialog.dismiss();
        this.dialog.finishActivity();
    }
}
