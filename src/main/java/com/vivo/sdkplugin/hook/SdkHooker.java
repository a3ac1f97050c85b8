/*
 * Singleton that reacts to logout notices by resetting the dynamic SDK's client.
 */
package com.vivo.sdkplugin.hook;

import com.vivo.unionsdk.dynamic.core.DynamicSdkManager;

/**
 * Lets the SDK's own parts follow account changes the game service reports.
 */
public class SdkHooker {
    private static final SdkHooker INSTANCE = new SdkHooker();

    public static SdkHooker getInstance() {
        return INSTANCE;
    }

    /**
     * The player of pkgName signed out: the session the game registered ends.
     */
    public void notifyLogout(String pkgName, int logoutCode) {
        // pkgName and logoutCode are not read, so every notice resets the client, whatever package
        // or code it names.
        DynamicSdkManager.getInstance().getClient().reset();
    }
}
