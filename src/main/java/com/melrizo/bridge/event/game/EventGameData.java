/*
 * Game data event. It sets its type to ET_GAME_DATA and, when given a module, forwards the event's
 * params to one of six IWrapperGameData methods chosen by the event name.
 */
package com.melrizo.bridge.event.game;

import com.melrizo.bridge.event.IEvent;
import com.melrizo.bridge.module.IModule;
import com.melrizo.bridge.wrapper.IWrapperGameData;

import static com.melrizo.bridge.define.EventDefine.ET_GAME_DATA;
import static com.melrizo.bridge.define.EventDefine.GAME_DATA_ON_ENTER_GAME;
import static com.melrizo.bridge.define.EventDefine.GAME_DATA_ON_EXTRA;
import static com.melrizo.bridge.define.EventDefine.GAME_DATA_ON_LEVEL_UP;
import static com.melrizo.bridge.define.EventDefine.GAME_DATA_ON_LOG;
import static com.melrizo.bridge.define.EventDefine.GAME_DATA_ON_ROLE_CREATE;
import static com.melrizo.bridge.define.EventDefine.GAME_JIGUANG_BIND;

public class EventGameData extends IEvent {

    public EventGameData(String eventName) {
        super(eventName);

        eventType = ET_GAME_DATA;
    }

    @Override
    public void AttachModule(IModule module) {
        // Throws ClassCastException if the module does not implement IWrapperGameData.
        IWrapperGameData wrapperGameData = (IWrapperGameData) module;

        // Each of the six names has its own wrapper method, and the name and method pairs must
        // match the constants in EventDefine. Any other name makes no call.
        switch (eventName) {
            case GAME_DATA_ON_ROLE_CREATE:
                wrapperGameData.onRoleCreate(eventParams);
                break;
            case GAME_DATA_ON_ENTER_GAME:
                wrapperGameData.onEnterGame(eventParams);
                break;
            case GAME_DATA_ON_LEVEL_UP:
                wrapperGameData.onLevelUp(eventParams);
                break;
            case GAME_DATA_ON_EXTRA:
                wrapperGameData.onExtra(eventParams);
                break;
            case GAME_DATA_ON_LOG:
                wrapperGameData.onLogData(eventParams);
                break;
            // The JiGuang bind name goes through this class along with the game data events and
            // reaches onJiGuang.
            case GAME_JIGUANG_BIND:
                wrapperGameData.onJiGuang(eventParams);
                break;
        }
    }
}
