package com.vivo.unionsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vivo.unionsdk.ActivityFilter;

/**
 * Follows the game's own activities (not the SDK pages ActivityFilter whitelists) to tell whether
 * the game is in the foreground and which activity is on top.
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {
    private static final AppStateManager INSTANCE = new AppStateManager();

    private int startedCount;
    private Activity currentActivity;
    private Application application;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    private static boolean counts(Activity activity) {
        return ActivityFilter.isNotWhitelisted(activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (counts(activity)) {
            startedCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (counts(activity) && startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
