package com.game.mix.sdk.define.bean;

/**
 * Stand-in for the channel aggregator's signed-in user (outside code).
 */
public class GameMixUserData {
    private final String account;
    private final String token;

    public GameMixUserData(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "GameMixUserData{account=" + account + "}";
    }
}
