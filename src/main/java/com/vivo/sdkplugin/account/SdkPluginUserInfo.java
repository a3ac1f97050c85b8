/*
 * Immutable session holder with a user name, an open id and a token, all fixed at construction and
 * only read afterwards.
 */
package com.vivo.sdkplugin.account;

/**
 * The session the game registered with registerLoginInfo.
 */
public class SdkPluginUserInfo {
    private final String userName;
    private final String openId;
    private final String token;

    public SdkPluginUserInfo(String userName, String openId, String token) {
        this.userName = userName;
        this.openId = openId;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }
}
