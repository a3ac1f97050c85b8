/*
 * Shows a permission prompt inside a host Activity through the FakeActivity base: setupWindow
 * makes the window untitled and transparent, then builds a non-cancelable AlertDialog whose
 * buttons come from the listener classes. When STATE_DIALOG is "true" in params, the buttons
 * request permissions or record a denial; otherwise they open app settings or postpone. The
 * listeners call back into the permissionDialog field, openAppSettings and finishActivity. A later
 * onRequestPermissionsResult with code 9527 ends the host.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import java.util.Map;

public class PermissionDialog extends FakeActivity {
    /**
     * Assigned by showPermissionDialog before show() and dismissed by the listeners; onDestroy
     * checks it for null because it stays unset until the dialog is built.
     */
    AlertDialog permissionDialog;

    public PermissionDialog(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    protected void setupWindow() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        // Devices below Lollipop get the DeviceDefault dialog theme; newer ones get the Material
        // light alert theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Material_Light_Dialog_Alert).setTitle("权限提示").setMessage("我们需要获取存储权限，方便您在切换游戏时，记录上一次登录的账号，无需重复输入账号即可一键登录。");
        // A null params map selects the settings variant, as does any STATE_DIALOG value other
        // than the exact string "true".
        if (this.params == null || !"true".equals(this.params.get("STATE_DIALOG"))) {
            this.permissionDialog = builder.setPositiveButton("去设置", new GoSettingsClickListener(this)).setNegativeButton("取消", new LaterClickListener(this)).create();
        } else {
            this.permissionDialog = builder.setPositiveButton("权限申请", new PermissionRequestListener(this)).setNegativeButton("取消", new PermissionDenyListener(this)).create();
        }
        // With both flags off, neither outside touches nor the back key close the dialog, so it
        // ends only through a button or onDestroy.
        this.permissionDialog.setCanceledOnTouchOutside(false);
        this.permissionDialog.setCancelable(false);
        this.permissionDialog.show();
    }

    final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI selects this app's own details page in system settings.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.permissionDialog != null) {
            // Dismissing here keeps the dialog from outliving the destroyed host; the cancel
            // listener is dropped first.
            this.permissionDialog.setOnCancelListener(null);
            this.permissionDialog.dismiss();
        }
    }

    @Override
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // request code used when asking for the permissions from this dialog
        if (requestCode == 9527) {
            // Only the request code that PermissionRequestListener passes finishes the host; other
            // codes leave it open.
            finishActivity();
        }
    }
}
