/*
 * Receives account sign-in, sign-out with a code, and a cancelled sign-in.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openid, String authtoken, String username);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
