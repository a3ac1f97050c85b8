/*
 * Receives the secretary feature's state and later changes to its message count.
 */
package com.vivo.unionsdk.open;

public interface SecretaryHandler {
    void onSecretaryEnable(boolean hasSecretary, int secretaryEnable);

    void onMessageCountChanged(int vivoMsgCount);
}
