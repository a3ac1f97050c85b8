/*
 * Routes a service command by its numeric code. create builds one instance of every known handler
 * and keeps the first whose getCommandCode matches. dispatch then runs that handler with the
 * params and the target package. Unknown codes are logged and dropped.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Hands a command from the game service to a new instance of the Callback for its code.
 */
public class CommandDispatcher {
    private static final String TAG = "CommandDispatcher";

    public static void dispatch(Context context, int code, Map<String, String> params, String pkgName) {
        Callback callback = create(code);
        if (callback == null) {
            Log.e(TAG, "no handler for command " + code);
            return;
        }
        callback.exec(context, params, pkgName);
    }

    /**
     * Each handler names its own code; a new set is made for every command, so none keeps params.
     */
    private static Callback create(int code) {
        // The array is searched in order, so if two handlers declared the same code, only the
        // earlier one would ever run.
        Callback[] callbacks = {new TrackConfigChangedCallback(), new AssitViewReleaseCallback(),
                new AssitSettingsRequestCallback(), new LogoutCallback(), new RealNameCallback(),
                new QueryOrderCallback(), new SignPayCallback(), new AppIdCheckedCallback(),
                new ApkFingerCodeCallback(), new SecretaryUnreadCallBack(), new VibrateEnableStatusCallbackCommand()};
        for (Callback callback : callbacks) {
            if (callback.getCommandCode() == code) {
                return callback;
            }
        }
        return null;
    }
}
