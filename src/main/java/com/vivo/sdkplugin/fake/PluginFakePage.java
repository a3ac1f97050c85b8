/*
 * A page that, once created, shows a dialog with the "prompt" text from its params and an
 * exit-game button whose click kills the current process.
 */
package com.vivo.sdkplugin.fake;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.unionsdk.ui.FakeActivity;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

/**
 * The page shown when playtime is up: the server's prompt and one button that ends the game.
 * Neither the back key nor a touch outside closes it.
 */
public class PluginFakePage extends FakeActivity {

    public PluginFakePage(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    protected void onCreate() {
        // The button is the only way out of this dialog, and its click ends the whole process
        // rather than just closing the page.
        new AlertDialog.Builder(activity).setMessage((String) params.get("prompt")).setCancelable(false)
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Helpers.killCurrentProcess();
                    }
                }).show();
    }
}
