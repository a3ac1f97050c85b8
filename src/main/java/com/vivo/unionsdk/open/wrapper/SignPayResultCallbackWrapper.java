/*
 * Relays the signed-payment result code and the order amount, kept as the string it arrives in, to
 * the wrapped callback after a debug log; nothing is forwarded when the callback is null.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.SignPayResultCallback;

/**
 * 签约支付结果回调包装类
 */
public class SignPayResultCallbackWrapper implements SignPayResultCallback {

    private static final String TAG = "SignPayResultCallbackWr";

    private final SignPayResultCallback mCallback;

    public SignPayResultCallbackWrapper(SignPayResultCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onSignPayResult(int resultCode, String orderAmount) {
        Log.d(TAG, "onSignPayResult..");
        if (mCallback != null) {
            mCallback.onSignPayResult(resultCode, orderAmount);
        }
    }
}
