/*
 * Forwards secretary availability and message-count changes to one wrapped handler, logging each
 * call by name; both methods use the same null check, so a missing handler silences both kinds of
 * event.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.SecretaryHandler;

/**
 * 秘书开关及消息数回调包装类
 */
public class SecretaryHandlerWrapper implements SecretaryHandler {

    /**
     * Exactly 23 characters, the log-tag length limit on older Android releases.
     */
    private static final String TAG = "SecretaryHandlerWrapper";

    private final SecretaryHandler mCallback;

    public SecretaryHandlerWrapper(SecretaryHandler callback) {
        mCallback = callback;
    }

    @Override
    public void onSecretaryEnable(boolean hasSecretary, int secretaryEnable) {
        Log.d(TAG, "onSecretaryEnable..");
        if (mCallback != null) {
            mCallback.onSecretaryEnable(hasSecretary, secretaryEnable);
        }
    }

    @Override
    public void onMessageCountChanged(int vivoMsgCount) {
        Log.d(TAG, "onMessageCountChanged..");
        if (mCallback != null) {
            mCallback.onMessageCountChanged(vivoMsgCount);
        }
    }
}
