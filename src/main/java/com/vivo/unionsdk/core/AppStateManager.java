package com.vivo.unionsdk.core;

public class AppStateManager {
    // SKELETON: filled in its issue
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public android.app.Activity getCurrentActivity() {
        return null;
    }

    public boolean isForeground() {
        return false;
    }
}
