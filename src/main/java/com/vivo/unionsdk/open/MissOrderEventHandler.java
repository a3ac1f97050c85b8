/*
 * Receives a list of missed orders to process in one call.
 */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    /**
     * @param missOrders list of OrderResultInfo
     */
    void process(List missOrders);
}
