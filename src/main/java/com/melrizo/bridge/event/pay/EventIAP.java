/*
 * Pay request event. It sets its type to ET_IAP and passes the event's params to pay on the
 * module.
 */
package com.melrizo.bridge.event.pay;

import com.melrizo.bridge.event.IEvent;
import com.melrizo.bridge.module.IModule;
import com.melrizo.bridge.wrapper.IWrapperIAP;

import static com.melrizo.bridge.define.EventDefine.ET_IAP;
import static com.melrizo.bridge.define.EventDefine.IAP_PAY;

public class EventIAP extends IEvent {

    public EventIAP(String eventName) {
        super(eventName);

        eventType = ET_IAP;
    }

    @Override
    public void AttachModule(IModule module) {
        // Throws ClassCastException if the module is not an IWrapperIAP.
        IWrapperIAP wrapperIAP = (IWrapperIAP) module;

        // Only IAP_PAY leads to a call.
        switch (eventName) {
            case IAP_PAY:
                wrapperIAP.pay(eventParams);
                break;
        }
    }
}
