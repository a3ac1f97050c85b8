package com.vivo.unionsdk.open.wrapper;

import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.utils.LOG;

/**
 * 秘书开关及消息数回调包装类
 */
public class SecretaryHandlerWrapper implements SecretaryHandler {

    private static final String TAG = "SecretaryHandlerWrapper";

    private final SecretaryHandler mCallback;

    /**
     * A null callback is accepted; both events are then logged and dropped.
     */
    public SecretaryHandlerWrapper(SecretaryHandler callback) {
        mCallback = callback;
    }

    @Override
    public void onSecretaryEnable(boolean hasSecretary, int secretaryEnable) {
        LOG.d(TAG, "onSecretaryEnable..");
        // Both arguments pass through unchanged, so their meaning is up to the receiver.
        if (mCallback != null) {
            mCallback.onSecretaryEnable(hasSecretary, secretaryEnable);
        }
    }

    @Override
    public void onMessageCountChanged(int vivoMsgCount) {
        LOG.d(TAG, "onMessageCountChanged..");
        if (mCallback != null) {
            mCallback.onMessageCountChanged(vivoMsgCount);
        }
    }
}
