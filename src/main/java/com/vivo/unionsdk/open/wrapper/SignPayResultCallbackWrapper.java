package com.vivo.unionsdk.open.wrapper;

import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.utils.LOG;

/**
 * 签约支付结果回调包装类
 */
public class SignPayResultCallbackWrapper implements SignPayResultCallback {

    private static final String TAG = "SignPayResultCallbackWr";

    private final SignPayResultCallback mCallback;

    /**
     * A null callback is accepted; results are then logged and dropped.
     */
    public SignPayResultCallbackWrapper(SignPayResultCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onSignPayResult(int resultCode, String orderAmount) {
        LOG.d(TAG, "onSignPayResult..");
        // orderAmount stays a String; no parsing happens here.
        if (mCallback != null) {
            mCallback.onSignPayResult(resultCode, orderAmount);
        }
    }
}
