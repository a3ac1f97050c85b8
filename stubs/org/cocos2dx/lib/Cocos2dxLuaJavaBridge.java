package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the game engine's Lua VM (outside code): each call Java makes to a Lua global
 * function is written to the log under the tag "Lua", as "name(argument)".
 */
public class Cocos2dxLuaJavaBridge {

    /**
     * Always returns 0, and no Lua runs; in the engine this bridge call is native.
     */
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Lua", luaFunctionName + "(" + value + ")");
        return 0;
    }
}
