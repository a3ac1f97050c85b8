/*
 * Logs the real-name status code and forwards it to the wrapped callback; with a null callback the
 * status is logged and then dropped.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.FillRealNameCallback;

/**
 * 填写实名信息结果回调包装类
 */
public class FillRealNameCallbackWrapper implements FillRealNameCallback {

    private static final String TAG = "FillRealNameCallbackWra";

    /**
     * Final, so the forwarding target cannot change after construction.
     */
    private final FillRealNameCallback mCallback;

    public FillRealNameCallbackWrapper(FillRealNameCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onRealNameStatus(int status) {
        Log.d(TAG, "onRealNameStatus..");
        if (mCallback != null) {
            mCallback.onRealNameStatus(status);
        }
    }
}
