/*
 * Logs each vibration-status report and hands the raw int status to the wrapped callback; when
 * that callback is null, the report ends at the log.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.VibrateStatusCallback;

/**
 * 获取振动状态回调包装类
 */
public class VibrateStatusCallbackWrapper implements VibrateStatusCallback {

    /**
     * Cut to 23 characters to fit older Android log-tag limits.
     */
    private static final String TAG = "VibrateStatusCallbackWr";

    private final VibrateStatusCallback mCallback;

    public VibrateStatusCallbackWrapper(VibrateStatusCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceivedVibrateStatus(int vibrateStatus) {
        Log.d(TAG, "onReceivedVibrateStatus..");
        if (mCallback != null) {
            mCallback.onReceivedVibrateStatus(vibrateStatus);
        }
    }
}
