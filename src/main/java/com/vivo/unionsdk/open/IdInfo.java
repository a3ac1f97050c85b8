/*
 * Device ids as the SDK hands them out; every kind gives a VAID.
 */
package com.vivo.unionsdk.open;

public interface IdInfo {
    String getVaid();
}
