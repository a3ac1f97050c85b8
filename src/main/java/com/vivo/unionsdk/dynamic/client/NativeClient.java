package com.vivo.unionsdk.dynamic.client;

/**
 * The client on the channel's own phones.
 */
public class NativeClient extends DynamicClient {
}
