/*
 * Shared tag that bridge classes pass to Android Log calls.
 */
package com.melrizo.bridge.define;

public class LogDefine {

    public static final String LOG_TAG = "BridgeEntry";
}
