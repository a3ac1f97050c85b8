/*
 * A general callback that carries a type, a key and a message text.
 */
package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String type, String key, String msg);
}
