/*
 * Passes the client package name and the real-name type, as raw strings and in that order, to the
 * assist manager each time the command runs, whatever the success flag says.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.assist.AssistManager;

public class RealNameCallback extends Callback {
    private static final String REAL_NAME_TYPE = "real_name_type";
    private static final String CLIENT_PKGNAME = "client_pkgname";

    public RealNameCallback() {
        super(20008);
    }

    @Override
    protected void doExec(Context context, boolean success) {
        AssistManager.getInstance().onRealName(getParam(CLIENT_PKGNAME), getParam(REAL_NAME_TYPE));
    }
}
