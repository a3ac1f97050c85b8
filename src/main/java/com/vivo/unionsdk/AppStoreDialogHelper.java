/*
 * Builds a two-button dialog naming the missing app, registers it with AssistManager before
 * showing it, and keeps it in the dialog field. The store and cancel listeners receive this
 * helper; any result only reaches the log.
 */
package com.vivo.unionsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.vivo.unionsdk.assist.AssistManager;

/**
 * Asks, where an app to open is not installed, whether to get it from the app store.
 */
public class AppStoreDialogHelper {
    private static final String TAG = "AppStoreDialogHelper";

    final Activity context;
    AlertDialog dialog;

    public AppStoreDialogHelper(Activity context) {
        this.context = context;
    }

    public void show(String appName) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(appName + " 未安装，是否前往应用商店下载？")
                .setPositiveButton("去下载", new StoreJumpClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this))
                .create();
        AssistManager.getInstance().setAssistView(dialog);
        dialog.show();
    }

    void onStoreJumped() {
        // A jump to the store reports success with code 0.
        notifyResult(true, 0);
    }

    void notifyResult(boolean success, int code) {
        Log.i(TAG, "store jump result: success=" + success + " code=" + code);
    }
}
