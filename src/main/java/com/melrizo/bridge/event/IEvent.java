/*
 * An event arriving from Lua: it is named at construction, given its JSON params afterwards, and
 * carries a type that subclasses set. ModuleManager reads that type and calls AttachModule on each
 * module that listens to it.
 */
package com.melrizo.bridge.event;

import com.melrizo.bridge.module.IModule;

import org.json.JSONObject;

/**
 * One event from Lua: its name, the type its class gives it, and the params it came with.
 * ModuleManager hands it to each module that lists its type.
 */
public abstract class IEvent {

    protected String eventName;
    /**
     * Only subclasses set this. While it is null, listensTo returns false for every module, so the
     * event reaches none of them.
     */
    protected String eventType;
    protected JSONObject eventParams;

    public IEvent(String eventName) {
        this.eventName = eventName;
    }

    public void setEventParams(JSONObject eventParams) {
        this.eventParams = eventParams;
    }

    public String getEventType() {
        return eventType;
    }

    public abstract void AttachModule(IModule module);
}
