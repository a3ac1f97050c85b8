/*
 * Account request event. It sets its type to ET_ACCOUNT and, when given a module, calls login or
 * logout on it with the event's params.
 */
package com.melrizo.bridge.event.account;

import com.melrizo.bridge.event.IEvent;
import com.melrizo.bridge.module.IModule;
import com.melrizo.bridge.wrapper.IWrapperAccount;

import static com.melrizo.bridge.define.EventDefine.ACCOUNT_LOGIN;
import static com.melrizo.bridge.define.EventDefine.ACCOUNT_LOGOUT;
import static com.melrizo.bridge.define.EventDefine.ET_ACCOUNT;

public class EventAccount extends IEvent {

    public EventAccount(String eventName) {
        super(eventName);

        eventType = ET_ACCOUNT;
    }

    @Override
    public void AttachModule(IModule module) {
        // Throws ClassCastException if the module is not an IWrapperAccount.
        IWrapperAccount wrapperAccount = (IWrapperAccount) module;

        // Any name other than the two below makes no call.
        switch (eventName) {
            case ACCOUNT_LOGIN:
                wrapperAccount.login(eventParams);
                break;
            case ACCOUNT_LOGOUT:
                wrapperAccount.logout(eventParams);
                break;
        }
    }
}
