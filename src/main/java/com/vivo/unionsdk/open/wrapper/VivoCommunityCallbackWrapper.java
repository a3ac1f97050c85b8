/*
 * Relays community-action results, a success flag plus action and message strings, to the inner
 * callback after logging; a null inner callback drops the result after the log line.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.VivoCommunityCallback;

public class VivoCommunityCallbackWrapper implements VivoCommunityCallback {

    private static final String TAG = "VivoCommunityCallbackWr";

    private final VivoCommunityCallback mInnerCallback;

    public VivoCommunityCallbackWrapper(VivoCommunityCallback callback) {
        mInnerCallback = callback;
    }

    @Override
    public void onCommunityResult(boolean status, String action, String message) {
        Log.d(TAG, "onCommunityResult..");
        if (mInnerCallback != null) {
            mInnerCallback.onCommunityResult(status, action, message);
        }
    }
}
