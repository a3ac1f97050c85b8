/*
 * Account calls a wrapper must answer, login and logout, each given JSON params.
 */
package com.melrizo.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperAccount {
    void login(JSONObject jParams);

    void logout(JSONObject jParams);
}
