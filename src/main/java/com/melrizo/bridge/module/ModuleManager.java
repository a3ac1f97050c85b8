/*
 * One shared registry of modules, kept in the order they were loaded. Events go to every listening
 * module in that order, and exitModules calls Exit on all of them in the same order.
 */
package com.melrizo.bridge.module;

import android.util.Log;

import com.melrizo.bridge.event.IEvent;

import java.util.ArrayList;
import java.util.List;

import static com.melrizo.bridge.define.LogDefine.LOG_TAG;

/**
 * Keeps the loaded modules in load order and hands them events.
 */
public class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<IModule> modules = new ArrayList<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void loadModule(IModule module) {
        // The module joins the list before onCreate runs, so an event dispatched from inside
        // onCreate already reaches it.
        modules.add(module);
        module.onCreate();
    }

    /**
     * Only modules whose events list the event's type get it, so each cast in AttachModule holds.
     */
    public void dispatchEventToModule(IEvent event) {
        for (IModule module : modules) {
            if (module.listensTo(event.getEventType())) {
                event.AttachModule(module);
            } else {
                // A module that does not listen is only logged; the event is not kept for it.
                Log.i(LOG_TAG, module.moduleName + " does not listen to " + event.getEventType());
            }
        }
    }

    public void exitModules() {
        for (IModule module : modules) {
            module.Exit();
        }
    }
}
