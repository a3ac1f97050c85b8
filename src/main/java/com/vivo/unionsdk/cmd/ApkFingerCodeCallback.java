/*
 * Command callback with code 40003. It takes the finger_code parameter, when non-empty, and saves
 * it through SdkPreferences.setFingerOuterCode, which commits synchronously outside a batch.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkPreferences;

public class ApkFingerCodeCallback extends Callback {
    public static final String KEY_FINGER_CODE = "finger_code";

    public ApkFingerCodeCallback() {
        super(40003);
    }

    @Override
    protected void doExec(Context context, boolean serverReplied) {
        if (!TextUtils.isEmpty(getParam(KEY_FINGER_CODE))) {
            SdkPreferences.getInstance(context).setFingerOuterCode(getParam(KEY_FINGER_CODE));
        }
    }
}
