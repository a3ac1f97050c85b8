/*
 * Wraps a context and sends every call on to the base given to the constructor, so only the type
 * marks the SDK's view of it.
 */
package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The host context as the SDK's own code sees it; ContextHolder unwraps it to the host's.
 */
public class PluginContextWrapper extends ContextWrapper {
    public PluginContextWrapper(Context base) {
        super(base);
    }
}
