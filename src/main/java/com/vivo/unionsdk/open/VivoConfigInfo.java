/*
 * Collects init options through setters. DynamicSdkManager reads the app type to choose the client
 * and passes toMap to the client's initSdk.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/**
 * Init options; toMap gives them in the form the client's initSdk takes.
 */
public class VivoConfigInfo {
    private String processName;
    private int appType;
    private boolean selfCheck;

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }

    public int getAppType() {
        return appType;
    }

    public Map toMap() {
        // Every value becomes a string: unset options give "0" and "false", and an unset
        // processName stays null in the map.
        Map map = new HashMap();
        map.put("processName", processName);
        map.put("appType", String.valueOf(appType));
        map.put("selfCheck", String.valueOf(selfCheck));
        return map;
    }
}
