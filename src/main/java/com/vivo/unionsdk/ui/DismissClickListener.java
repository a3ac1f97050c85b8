/*
 * Dialog button handler that only dismisses the host's permissionDialog when clicked and leaves
 * the host running.
 */
package com.vivo.unionsdk.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DialogHost dialog;

    DismissClickListener(DialogHost dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.permissionDialog.dismiss();
    }
}
