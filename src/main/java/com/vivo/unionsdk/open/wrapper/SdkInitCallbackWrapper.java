/*
 * Signals the end of SDK initialization to the wrapped callback if one was given; a null callback
 * makes the signal a no-op, and nothing is logged.
 */
package com.vivo.unionsdk.open.wrapper;

import com.vivo.unionsdk.open.SdkInitCallback;

/**
 * SDK初始化结果回调包装类
 */
public class SdkInitCallbackWrapper implements SdkInitCallback {

    private final SdkInitCallback mCallback;

    public SdkInitCallbackWrapper(SdkInitCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onInitFinished() {
        if (mCallback != null) {
            mCallback.onInitFinished();
        }
    }
}
