/*
 * Holds the string names used to route events. The ET_ constants name the event type that each
 * event class sets on itself. The other constants name single events. LuaMessage maps each of
 * these names to an event class, and that class switches on the name to choose a wrapper method.
 */
package com.melrizo.bridge.define;

/**
 * description: 定义事件
 * params 为 json object
 */
public class EventDefine {

    // event types
    public static final String ET_ACCOUNT = "ET_ACCOUNT";
    public static final String ET_ACCOUNT_DATA = "ET_ACCOUNT_DATA";
    public static final String ET_IAP = "ET_IAP";
    public static final String ET_IAP_DATA = "ET_IAP_DATA";
    public static final String ET_GAME_DATA = "ET_GAME_DATA";

    // product
    public static final String IAP_PAY = "IAP_PAY";

    // iap data
    public static final String IAP_DATA_ON_PAY_START = "IAP_DATA_ON_PAY_START";
    public static final String IAP_DATA_ON_PAY_SUCCESS = "IAP_DATA_ON_PAY_SUCCESS";

    // account
    public static final String ACCOUNT_LOGIN = "ACCOUNT_LOGIN";
    public static final String ACCOUNT_LOGOUT = "ACCOUNT_LOGOUT";

    // account data
    public static final String ACCOUNT_DATA_ON_LOGIN = "ACCOUNT_DATA_ON_LOGIN";
    public static final String ACCOUNT_DATA_ON_REGISTER = "ACCOUNT_DATA_ON_REGISTER";

    // game data
    public static final String GAME_DATA_ON_ROLE_CREATE = "GAME_DATA_ON_ROLE_CREATE";
    public static final String GAME_DATA_ON_ENTER_GAME = "GAME_DATA_ON_ENTER_GAME";
    public static final String GAME_DATA_ON_LEVEL_UP = "GAME_DATA_ON_LEVEL_UP";
    public static final String GAME_DATA_ON_EXTRA = "GAME_DATA_ON_EXTRA";
    public static final String GAME_DATA_ON_LOG = "GAME_DATA_ON_LOG";
    /**
     * This name sits with the game data events and is handled by EventGameData, which calls
     * onJiGuang.
     */
    public static final String GAME_JIGUANG_BIND = "GAME_JIGUANG_BIND";

}
