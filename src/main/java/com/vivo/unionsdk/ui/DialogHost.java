/*
 * A page that UnionActivity hosts: on creation it shows a permission notice over the host
 * activity, and by allowing the back key it lets UnionActivity's onBackPressed finish the host
 * once the notice is gone.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;

/**
 * Tells the player that a permission is off; the button closes only the notice, and the back key
 * then closes the host.
 */
public class DialogHost extends FakeActivity {
    AlertDialog permissionDialog;

    public DialogHost(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    protected void onCreate() {
        permissionDialog = new AlertDialog.Builder(activity).setTitle("权限提示")
                .setMessage("部分功能需要存储权限，请在系统设置中开启。")
                .setPositiveButton("知道了", new DismissClickListener(this)).show();
    }

    @Override
    public boolean allowsBackPress() {
        return true;
    }
}
