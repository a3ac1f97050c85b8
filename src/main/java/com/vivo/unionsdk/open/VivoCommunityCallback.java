/*
 * Receives a community action's outcome: a success flag, the action name and a message.
 */
package com.vivo.unionsdk.open;

public interface VivoCommunityCallback {
    void onCommunityResult(boolean status, String action, String message);
}
