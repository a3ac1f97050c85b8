/*
 * Passes the list of missed orders unchanged to the wrapped handler when one is present; no log
 * line is written for this event.
 */
package com.vivo.unionsdk.open.wrapper;

import com.vivo.unionsdk.open.MissOrderEventHandler;

import java.util.List;

/**
 * 漏单事件处理包装类
 */
public class MissOrderEventHandlerWrapper implements MissOrderEventHandler {

    private final MissOrderEventHandler mHandler;

    public MissOrderEventHandlerWrapper(MissOrderEventHandler handler) {
        mHandler = handler;
    }

    @Override
    public void process(List missOrders) {
        if (mHandler != null) {
            mHandler.process(missOrders);
        }
    }
}
