/*
 * Logs each payment result and passes its code and order details object unchanged to the inner
 * callback; when the callback is null, the result stops at the log.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

/**
 * 支付结果回调包装类
 */
public class VivoPayCallbackWrapper implements VivoPayCallback {

    private static final String TAG = "VivoPayCallbackWrapper";

    private final VivoPayCallback mInnerCallback;

    public VivoPayCallbackWrapper(VivoPayCallback callback) {
        mInnerCallback = callback;
    }

    @Override
    public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
        Log.d(TAG, "onVivoPayResult..");
        if (mInnerCallback != null) {
            mInnerCallback.onVivoPayResult(resultCode, orderResultInfo);
        }
    }
}
