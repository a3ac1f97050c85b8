/*
 * The payment call a wrapper must answer, given JSON params.
 */
package com.melrizo.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperIAP {
    void pay(JSONObject jParams);
}
