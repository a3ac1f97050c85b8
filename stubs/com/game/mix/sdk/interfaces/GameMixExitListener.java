package com.game.mix.sdk.interfaces;

/**
 * Stand-in for the channel aggregator's exit listener (outside code).
 */
public interface GameMixExitListener {
    void onSdkExit(boolean isToLogin);
}
