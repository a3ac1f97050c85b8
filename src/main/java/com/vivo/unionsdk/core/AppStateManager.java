/*
 * Counts started game activities to know whether the game is in front, and records the last
 * resumed activity for jumps and dialogs. The count drives the timer: the first start creates or
 * resumes it, the last stop pauses it. init registers the lifecycle callbacks once per
 * Application.
 */
package com.vivo.unionsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.IdReportTimer;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;

/**
 * Follows the game's own activities (not the SDK pages ActivityFilter whitelists) to tell whether
 * the game is in the foreground and which activity is on top. Its IdReportTimer times the play:
 * it starts once the client is chosen and the game is in the foreground, pauses in the
 * background, resumes on return, and stops at exit, when a finishing game activity is destroyed
 * with none started. The h5 client reports with idType 1, the native client with 0.
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {
    private static final AppStateManager INSTANCE = new AppStateManager();

    /**
     * The number of counted activities between onStart and onStop; above zero means foreground.
     */
    private int startedCount;
    private Activity currentActivity;
    private Application application;
    private IdReportTimer timer;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        // The comparison keeps repeated init calls from registering the callbacks twice.
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
        // Activities started before registration were never counted, so this often does nothing;
        // the timer then starts on the next counted start.
        startTimer();
    }

    private void startTimer() {
        // Needs no timer yet, the game in front and a client context from DynamicClientManager;
        // otherwise it waits for the next first start.
        if (timer == null && isForeground() && DynamicClientManager.getInstance().getContext() != null) {
            timer = new IdReportTimer(application, DynamicClientManager.getInstance().isH5Model() ? 1 : 0);
            timer.start();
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
        // Post-increment, so only the change from 0 to 1, the return to the foreground, touches
        // the timer.
        if (counts(activity) && startedCount++ == 0) {
            if (timer == null) {
                startTimer();
            } else {
                timer.resume();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set for every activity, whitelisted SDK pages included, unlike the count.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 check keeps the count from going negative for a stop whose start was never seen.
        if (counts(activity) && startedCount > 0 && --startedCount == 0 && timer != null) {
            timer.pause();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
        // isFinishing skips destruction caused by a configuration change. The zero count skips a
        // finishing activity while another game activity is still started.
        if (counts(activity) && activity.isFinishing() && startedCount == 0 && timer != null) {
            timer.stop();
            timer = null;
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
