/*
 * Positive button handler for the settings variant of PermissionDialog. It opens the app's system
 * details screen, records the dialog time when asked to, then closes the dialog and finishes the
 * host.
 */
package com.vivo.unionsdk.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

class GoSettingsClickListener implements DialogInterface.OnClickListener {
    final PermissionDialog dialog;

    GoSettingsClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.openAppSettings();
        // The timestamp is written only when params holds the exact string "true" under
        // NEED_UPDATE_SP_NON_VIVO; commit() writes synchronously before the host finishes.
        if (this.dialog.params != null && "true".equals(this.dialog.params.get("NEED_UPDATE_SP_NON_VIVO"))) {
            PreferenceManager.getDefaultSharedPreferences(this.dialog.activity).edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        this.dialog.permissionDialog.dismiss();
        this.dialog.finishActivity();
    }
}
