/*
 * Relays the channel string read by the SDK to the wrapped callback after logging the event; the
 * null check lets callers pass no callback at all.
 */
package com.vivo.unionsdk.open.wrapper;

import android.util.Log;

import com.vivo.unionsdk.open.ChannelInfoCallback;

/**
 * 读取渠道信息结果回调包装类
 */
public class ChannelInfoCallbackWrapper implements ChannelInfoCallback {

    private static final String TAG = "ChannelInfoCallbackWrap";

    private final ChannelInfoCallback mCallback;

    public ChannelInfoCallbackWrapper(ChannelInfoCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReadResult(String channel) {
        Log.d(TAG, "onReadResult..");
        if (mCallback != null) {
            mCallback.onReadResult(channel);
        }
    }
}
