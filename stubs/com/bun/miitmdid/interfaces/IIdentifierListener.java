package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the device-id service's listener type (outside code).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
