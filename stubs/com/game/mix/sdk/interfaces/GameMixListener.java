package com.game.mix.sdk.interfaces;

import com.game.mix.sdk.define.bean.GameMixUserData;

/**
 * Stand-in for the channel aggregator's listener (outside code).
 */
public interface GameMixListener {
    void onLogin(int code, GameMixUserData userData);

    void onLogout();

    void onPay(int code, String msg);
}
