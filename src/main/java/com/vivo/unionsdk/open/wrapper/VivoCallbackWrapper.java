/*
 * Passes the generic type, key and message strings from the SDK to the wrapped callback and logs
 * the call; with no callback the result is only logged.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.VivoCallback;

public class VivoCallbackWrapper implements VivoCallback {

    private static final String TAG = "VivoCallbackWrapper";

    private final VivoCallback mCallback;

    public VivoCallbackWrapper(VivoCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCallbackResult(String type, String key, String msg) {
        Log.d(TAG, "onCallbackResult..");
        if (mCallback != null) {
            mCallback.onCallbackResult(type, key, msg);
        }
    }
}
