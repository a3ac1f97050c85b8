/*
 * Account data a wrapper records, a login and a registration, each given JSON params.
 */
package com.melrizo.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperAccountData {
    void onLogin(JSONObject jParams);

    void onRegister(JSONObject jParams);
}
