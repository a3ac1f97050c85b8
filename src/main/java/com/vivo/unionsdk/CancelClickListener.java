/*
 * Dialog button handler that reports a failed result with code -2 to the owning helper, then
 * dismisses that helper's dialog.
 */
package com.vivo.unionsdk;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AppStoreDialogHelper outer;

    CancelClickListener(AppStoreDialogHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.notifyResult(false, -2);
        outer.dialog.dismiss();
    }
}
