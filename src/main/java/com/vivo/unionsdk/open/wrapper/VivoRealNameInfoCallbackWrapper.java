/*
 * Forwards real-name lookup outcomes to the wrapped callback, logging each one first: success with
 * a support flag and an age, or a bare failure. A null callback makes both methods logged no-ops.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

/**
 * 获取实名信息结果回调包装类
 */
public class VivoRealNameInfoCallbackWrapper implements VivoRealNameInfoCallback {

    private static final String TAG = "VivoRealNameInfoCallback";

    /**
     * Shared by both methods; because it is final, one outcome cannot be redirected without the
     * other.
     */
    private final VivoRealNameInfoCallback mCallback;

    public VivoRealNameInfoCallbackWrapper(VivoRealNameInfoCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onGetRealNameInfoSucc(boolean supportRealname, int age) {
        Log.d(TAG, "onGetRealNameInfoSucc..");
        if (mCallback != null) {
            mCallback.onGetRealNameInfoSucc(supportRealname, age);
        }
    }

    @Override
    public void onGetRealNameInfoFailed() {
        Log.d(TAG, "onGetRealNameInfoFailed..");
        if (mCallback != null) {
            mCallback.onGetRealNameInfoFailed();
        }
    }
}
