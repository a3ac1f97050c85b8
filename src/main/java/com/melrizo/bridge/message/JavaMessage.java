/*
 * Sends callbacks from Java into Lua. Each CallLuaGL posts a task to the Cocos2dx GL thread, and
 * that task calls a global Lua function by name with one string argument. The constants are
 * function names that callers pass as _method.
 */
package com.melrizo.bridge.message;

import com.melrizo.bridge.tool.ActivityTool;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class JavaMessage {

    public static final String ON_LOGIN_SUCCESS = "OnLoginSuccess";
    public static final String ON_LOGIN_FAIL = "OnLoginFail";
    public static final String ON_LOGIN_OUT = "SdkLoginOut";
    public static final String ON_RIGISTER_SUCCESS = "OnRigisterSuccess";
    public static final String ON_PAY_SUCCESS = "OnPaySuccess";
    public static final String ON_STOP_VOICE = "OnStopVoice";
    public static final String HIDE_LOADING_VIEW = "HideLoadingView";
    public static final String UPDATE_PROGRESS = "UpdateProgress";

    /**
     * Passes an empty string when there are no params, so the Lua function always gets one string
     * argument.
     */
    public static void CallLuaGL(final String _method) {
        // The call runs later on the GL thread, where the Cocos2dx engine runs Lua, so this method
        // returns before the Lua function runs.
        ActivityTool.getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(_method, "");
            }
        });
    }

    public static void CallLuaGL(final String _method, final String _params) {
        ActivityTool.getCocos2dxActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(_method, _params);
            }
        });
    }
}
