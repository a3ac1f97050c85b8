/*
 * Command callback with code 10005. It tells AssistManager to release its view whenever it runs,
 * regardless of serverReplied.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.assist.AssistManager;

public class AssitViewReleaseCallback extends Callback {

    public AssitViewReleaseCallback() {
        super(10005);
    }

    @Override
    protected void doExec(Context context, boolean serverReplied) {
        AssistManager.getInstance().releaseView();
    }
}
