/*
 * Negative button handler for the settings variant of PermissionDialog. It does what the settings
 * button does except open settings: it records the dialog time when asked to, closes the dialog
 * and finishes the host.
 */
package com.vivo.unionsdk.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

class LaterClickListener implements DialogInterface.OnClickListener {
    final PermissionDialog dialog;

    LaterClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Same condition and key as GoSettingsClickListener, so either button updates the stored
        // time.
        if (this.dialog.params != null && "true".equals(this.dialog.params.get("NEED_UPDATE_SP_NON_VIVO"))) {
            PreferenceManager.getDefaultSharedPreferences(this.dialog.activity).edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        this.dialog.permissionDialog.dismiss();
        this.dialog.finishActivity();
    }
}
