package com.vivo.unionsdk.config;

public class ConfigManager {
    // SKELETON: filled in its issue
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getConfig(String key, String defValue) {
        return defValue;
    }
}
