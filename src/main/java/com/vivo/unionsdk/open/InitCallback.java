package com.vivo.unionsdk.open;

/**
 * The game's own init callback, handed to the client beside the SDK's SdkInitCallback.
 */
public interface InitCallback {
}
