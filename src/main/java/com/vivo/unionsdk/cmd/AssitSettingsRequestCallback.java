/*
 * Command callback with code 10006. It asks AssistManager to request settings each time it runs,
 * ignoring serverReplied.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.assist.AssistManager;

public class AssitSettingsRequestCallback extends Callback {

    public AssitSettingsRequestCallback() {
        super(10006);
    }

    @Override
    protected void doExec(Context context, boolean serverReplied) {
        AssistManager.getInstance().requestSettings();
    }
}
