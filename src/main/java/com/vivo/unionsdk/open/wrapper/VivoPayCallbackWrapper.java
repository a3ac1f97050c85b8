package com.vivo.unionsdk.open.wrapper;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.utils.LOG;

/**
 * 支付结果回调包装类
 */
public class VivoPayCallbackWrapper implements VivoPayCallback {

    private static final String TAG = "VivoPayCallbackWrapper";

    private final VivoPayCallback mInnerCallback;

    /**
     * A null callback is accepted; pay results are then logged and dropped.
     */
    public VivoPayCallbackWrapper(VivoPayCallback callback) {
        mInnerCallback = callback;
    }

    @Override
    public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
        // Only the event name is logged, not the order details.
        LOG.d(TAG, "onVivoPayResult..");
        if (mInnerCallback != null) {
            mInnerCallback.onVivoPayResult(resultCode, orderResultInfo);
        }
    }
}
