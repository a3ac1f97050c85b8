package com.vivo.unionsdk.open.wrapper;

import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.utils.LOG;

/**
 * 认证结果回调包装类
 */
public class AuthenticCallbackWrapper implements AuthenticCallback {

    private static final String TAG = "AuthenticCallbackWrappe";

    private final AuthenticCallback mCallback;

    /**
     * A null callback is accepted; both methods then only log and drop the result.
     */
    public AuthenticCallbackWrapper(AuthenticCallback callback) {
        mCallback = callback;
    }

    @Override
    public void verifyOk() {
        LOG.d(TAG, "verifyOk..");
        if (mCallback != null) {
            mCallback.verifyOk();
        }
    }

    @Override
    public void verifyFailed(int code) {
        LOG.d(TAG, "verifyFailed..");
        // The failure code is passed through unchanged.
        if (mCallback != null) {
            mCallback.verifyFailed(code);
        }
    }
}
