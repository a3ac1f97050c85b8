/*
 * The base of the command handlers. exec stores the params for getParam. doExecCompat then works
 * out whether the command was addressed to this app and gives that flag to the subclass's doExec.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles one command code the game service sends, with its string params.
 */
public abstract class Callback {

    private final int commandCode;
    /**
     * Empty until exec runs; each exec replaces the map rather than merging into it.
     */
    private Map<String, String> params = new HashMap<>();

    protected Callback(int commandCode) {
        this.commandCode = commandCode;
    }

    public int getCommandCode() {
        return commandCode;
    }

    protected String getParam(String key) {
        return params.get(key);
    }

    /**
     * Runs the command with its params; pkgName is the app the service addressed it to.
     */
    public void exec(Context context, Map<String, String> params, String pkgName) {
        this.params = params;
        doExecCompat(context, pkgName);
    }

    /**
     * The reply counts as the server's answer to this app only when it is addressed to this app.
     */
    protected void doExecCompat(Context context, String pkgName) {
        // Compares with the package of the given context; a null pkgName or one for another
        // package gives false.
        doExec(context, TextUtils.equals(pkgName, context.getPackageName()));
    }

    protected abstract void doExec(Context context, boolean serverReplied);
}
