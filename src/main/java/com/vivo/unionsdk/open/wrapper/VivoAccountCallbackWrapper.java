/*
 * Forwards three account outcomes to an inner callback, logging each one first: login with open
 * id, token and user name, logout with a code, and cancelled login. Each method checks the inner
 * callback for null on its own, so a null callback turns all three into logged no-ops.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.VivoAccountCallback;

public class VivoAccountCallbackWrapper implements VivoAccountCallback {

    private static final String TAG = "VivoAccountCallbackWrap";

    private final VivoAccountCallback mInnerCallback;

    public VivoAccountCallbackWrapper(VivoAccountCallback callback) {
        mInnerCallback = callback;
    }

    @Override
    public void onVivoAccountLogin(String openid, String authtoken, String username) {
        Log.d(TAG, "onVivoAccountLogin..");
        if (mInnerCallback != null) {
            mInnerCallback.onVivoAccountLogin(openid, authtoken, username);
        }
    }

    @Override
    public void onVivoAccountLogout(int code) {
        Log.d(TAG, "onVivoAccountLogout..");
        if (mInnerCallback != null) {
            mInnerCallback.onVivoAccountLogout(code);
        }
    }

    @Override
    public void onVivoAccountLoginCancel() {
        Log.d(TAG, "onVivoAccountLoginCancel..");
        if (mInnerCallback != null) {
            mInnerCallback.onVivoAccountLoginCancel();
        }
    }
}
