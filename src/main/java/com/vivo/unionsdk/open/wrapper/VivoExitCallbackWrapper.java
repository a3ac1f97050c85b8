/*
 * Forwards the exit cancel and confirm events to the wrapped callback; neither method logs, and
 * both do nothing when the callback is null.
 */
package com.vivo.unionsdk.open.wrapper;

import com.vivo.unionsdk.open.VivoExitCallback;

public class VivoExitCallbackWrapper implements VivoExitCallback {

    private final VivoExitCallback mCallback;

    public VivoExitCallbackWrapper(VivoExitCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onExitCancel() {
        if (mCallback != null) {
            mCallback.onExitCancel();
        }
    }

    @Override
    public void onExitConfirm() {
        if (mCallback != null) {
            mCallback.onExitConfirm();
        }
    }
}
