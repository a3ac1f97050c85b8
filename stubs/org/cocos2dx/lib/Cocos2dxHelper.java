package org.cocos2dx.lib;

import android.os.Process;
import android.util.Log;

/**
 * Stand-in for the game engine's helper (outside code).
 */
public class Cocos2dxHelper {

    public static void terminateProcess() {
        Log.i("Cocos2dxHelper", "terminateProcess");
        Process.killProcess(Process.myPid());
    }
}
