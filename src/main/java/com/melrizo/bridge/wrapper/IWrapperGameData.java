/*
 * Game data a wrapper records, each given JSON params: role creation, entering the game, level
 * ups, extra data, log data and onJiGuang.
 */
package com.melrizo.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperGameData {
    void onRoleCreate(JSONObject jParams);

    void onEnterGame(JSONObject jParams);

    void onLevelUp(JSONObject jParams);

    void onExtra(JSONObject jParams);

    void onLogData(JSONObject jParams);

    void onJiGuang(JSONObject jParams);
}
