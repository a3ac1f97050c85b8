/*
 * Receives the real-name flag and age, or a failure with no detail.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean supportRealname, int age);

    void onGetRealNameInfoFailed();
}
