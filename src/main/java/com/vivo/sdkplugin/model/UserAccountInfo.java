package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.net.ParsedEntity;

public class UserAccountInfo extends ParsedEntity {
    // SKELETON: filled in its issue

    public String getUuid() {
        return null;
    }

    public int getAccountType() {
        return 0;
    }

    public int getCountdownMinutes() {
        return 0;
    }

    public int getPollIntervalMinutes() {
        return 0;
    }

    public String getPrompt() {
        return null;
    }
}
