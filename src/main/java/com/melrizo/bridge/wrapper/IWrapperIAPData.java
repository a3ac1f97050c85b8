/*
 * Payment data a wrapper records: the start and the success of a payment.
 */
package com.melrizo.bridge.wrapper;

import org.json.JSONObject;

public interface IWrapperIAPData {
    void onPayStart(JSONObject jParams);

    void onPaySuccess(JSONObject jParams);
}
