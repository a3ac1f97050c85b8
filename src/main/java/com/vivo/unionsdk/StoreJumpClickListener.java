/*
 * Dialog button handler that tries to open the app store. On success it tells the helper, and on
 * failure it reports code -2.
 */
package com.vivo.unionsdk;

import android.content.DialogInterface;

import com.vivo.unionsdk.cmd.JumpUtils;

class StoreJumpClickListener implements DialogInterface.OnClickListener {
    final AppStoreDialogHelper outer;

    StoreJumpClickListener(AppStoreDialogHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (JumpUtils.jumpToAppStore(outer.context)) {
            outer.onStoreJumped();
        } else {
            outer.notifyResult(false, -2);
        }
        // The dialog is dismissed on both paths, after the result has been handled.
        outer.dialog.dismiss();
    }
}
