/*
 * Static holder of the game's activity for the bridge. It reads as null until init runs, and init
 * throws ClassCastException for a context that is not a Cocos2dxActivity.
 */
package com.melrizo.bridge.tool;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Holds the game's activity, which BridgeEntry.init is given.
 */
public class ActivityTool {

    private static Cocos2dxActivity activity;

    public static void init(Context ctx) {
        activity = (Cocos2dxActivity) ctx;
    }

    public static Cocos2dxActivity getCocos2dxActivity() {
        return activity;
    }
}
