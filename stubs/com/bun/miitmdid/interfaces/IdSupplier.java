package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the device-id service's supplier type (outside code).
 */
public interface IdSupplier {
    /**
     * The device-id SDK's own supplier also gives the AAID, which this stub leaves out.
     */
    String getOAID();

    String getVAID();
}
