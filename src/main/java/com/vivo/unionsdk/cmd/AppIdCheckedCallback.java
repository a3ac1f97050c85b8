/*
 * Command callback with code 40002. It forwards a non-empty appid parameter to
 * AssistManager.onAppIdChecked, does nothing for an empty one, and never consults serverReplied.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.assist.AssistManager;

public class AppIdCheckedCallback extends Callback {

    private static final String TAG = "AppIdCheckedCallback";
    private static final String KEY_APP_ID = "appid";

    public AppIdCheckedCallback() {
        super(40002);
    }

    @Override
    protected void doExec(Context context, boolean serverReplied) {
        if (!TextUtils.isEmpty(getParam(KEY_APP_ID))) {
            AssistManager.getInstance().onAppIdChecked(getParam(KEY_APP_ID));
        }
    }
}
