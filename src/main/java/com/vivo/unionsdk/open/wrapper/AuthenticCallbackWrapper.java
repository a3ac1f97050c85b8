/*
 * Forwards identity-verification outcomes to a callback fixed at construction, logging each event
 * first; a null callback turns every event into a logged no-op.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.AuthenticCallback;

/**
 * 认证结果回调包装类
 */
public class AuthenticCallbackWrapper implements AuthenticCallback {

    /**
     * Shortened to 23 characters, the log-tag length limit on older Android releases.
     */
    private static final String TAG = "AuthenticCallbackWrappe";

    private final AuthenticCallback mCallback;

    public AuthenticCallbackWrapper(AuthenticCallback callback) {
        mCallback = callback;
    }

    @Override
    public void verifyOk() {
        Log.d(TAG, "verifyOk..");
        if (mCallback != null) {
            mCallback.verifyOk();
        }
    }

    @Override
    public void verifyFailed(int code) {
        Log.d(TAG, "verifyFailed..");
        if (mCallback != null) {
            mCallback.verifyFailed(code);
        }
    }
}
