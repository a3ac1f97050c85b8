/*
 * Account report event. It sets its type to ET_ACCOUNT_DATA and forwards the event's params to
 * onLogin or onRegister on the module.
 */
package com.melrizo.bridge.event.account;

import com.melrizo.bridge.event.IEvent;
import com.melrizo.bridge.module.IModule;
import com.melrizo.bridge.wrapper.IWrapperAccountData;

import static com.melrizo.bridge.define.EventDefine.ACCOUNT_DATA_ON_LOGIN;
import static com.melrizo.bridge.define.EventDefine.ACCOUNT_DATA_ON_REGISTER;
import static com.melrizo.bridge.define.EventDefine.ET_ACCOUNT_DATA;

public class EventAccountData extends IEvent {

    public EventAccountData(String eventName) {
        super(eventName);

        eventType = ET_ACCOUNT_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // Throws ClassCastException if the module is not an IWrapperAccountData.
        IWrapperAccountData wrapperAccountData = (IWrapperAccountData) module;

        // Any name other than the two below falls through, and nothing is called.
        switch (eventName) {
            case ACCOUNT_DATA_ON_LOGIN:
                wrapperAccountData.onLogin(eventParams);
                break;
            case ACCOUNT_DATA_ON_REGISTER:
                wrapperAccountData.onRegister(eventParams);
                break;
        }
    }
}
