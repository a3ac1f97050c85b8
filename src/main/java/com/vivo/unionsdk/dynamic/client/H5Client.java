package com.vivo.unionsdk.dynamic.client;

/**
 * The client on other phones, and the degrade client before init.
 */
public class H5Client extends DynamicClient {
}
