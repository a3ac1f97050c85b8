/*
 * Reads the logout code from the command's parameters and passes it on: the hook layer is told
 * only on success, while the assist manager is told every time.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.sdkplugin.hook.SdkHooker;
import com.vivo.unionsdk.assist.AssistManager;
import com.vivo.unionsdk.utils.Helpers;

public class LogoutCallback extends Callback {
    private static final String KEY_LOGOUT_CODE = "logoutCode";

    public LogoutCallback() {
        super(20002);
    }

    @Override
    protected void doExec(Context context, boolean success) {
        // -1 is the fallback handed to the conversion in case the parameter gives no usable
        // number.
        int logoutCode = Helpers.stringToInt(getParam(KEY_LOGOUT_CODE), -1);

        if (success) {
            SdkHooker.getInstance().notifyLogout(context.getPackageName(), logoutCode);
        }
        AssistManager.getInstance().onLogout(logoutCode);
    }
}
