/*
 * A module built from the plugin config. It holds its name and its config data, and uses the
 * events entry of that data to decide which event types it accepts. It receives onCreate when it
 * is loaded and Exit on the back key.
 */
package com.melrizo.bridge.module;

import android.support.v4.util.ArrayMap;

import static com.melrizo.bridge.define.XmlConfigDefine.MODULE_ELEMENT_EVENTS;

/**
 * A module named in PluginConfig.xml, created as plugin.<name> with that name.
 */
public abstract class IModule {

    protected String moduleName;
    protected ArrayMap<String, String> moduleData = new ArrayMap<>();

    public IModule(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleData(ArrayMap<String, String> moduleData) {
        this.moduleData = moduleData;
    }

    /**
     * Whether the module's events entry, a comma-separated list of event types, names this type.
     */
    public boolean listensTo(String eventType) {
        // Example: events "login, pay" splits into "login" and " pay", and trimming lets "pay"
        // match, while "Pay" or "log" would not. A module with no events entry listens to nothing.
        String events = moduleData.get(MODULE_ELEMENT_EVENTS);
        if (events == null || eventType == null) {
            return false;
        }
        for (String each : events.split(",")) {
            if (each.trim().equals(eventType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called once the module is loaded.
     */
    public abstract void onCreate();

    /**
     * Called when the player leaves the game with the back key.
     */
    public abstract void Exit();
}
