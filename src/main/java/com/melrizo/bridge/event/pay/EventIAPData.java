/*
 * Pay report event. It sets its type to ET_IAP_DATA and forwards the event's params to onPayStart
 * or onPaySuccess on the module.
 */
package com.melrizo.bridge.event.pay;

import com.melrizo.bridge.event.IEvent;
import com.melrizo.bridge.module.IModule;
import com.melrizo.bridge.wrapper.IWrapperIAPData;

import static com.melrizo.bridge.define.EventDefine.ET_IAP_DATA;
import static com.melrizo.bridge.define.EventDefine.IAP_DATA_ON_PAY_START;
import static com.melrizo.bridge.define.EventDefine.IAP_DATA_ON_PAY_SUCCESS;

public class EventIAPData extends IEvent {

    public EventIAPData(String eventName) {
        super(eventName);

        eventType = ET_IAP_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // Throws ClassCastException if the module does not implement IWrapperIAPData.
        IWrapperIAPData wrapperIAPData = (IWrapperIAPData) module;

        // Any name other than the two pay report names below is ignored.
        switch (eventName) {
            case IAP_DATA_ON_PAY_START:
                wrapperIAPData.onPayStart(eventParams);
                break;
            case IAP_DATA_ON_PAY_SUCCESS:
                wrapperIAPData.onPaySuccess(eventParams);
                break;
        }
    }
}
