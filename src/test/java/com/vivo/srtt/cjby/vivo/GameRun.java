/*
 * Helpers shared by the app's Robolectric tests: starting the launcher, clicking dialog buttons by
 * resource name, idling the main looper, catching System.exit, waiting for config values and
 * reading Lua calls from the log. Clicks and luaCalls idle the main looper, so posted work has run
 * before a test looks. The static started flag lives for the whole JVM and decides whether start
 * presses OK or only hands the new activity to ActivityTool.
 */
package com.vivo.srtt.cjby.vivo;

import android.app.Dialog;
import android.os.Looper;

import com.melrizo.bridge.tool.ActivityTool;
import com.vivo.unionsdk.config.ConfigManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as a player does: the launcher, then OK on the terms. The modules load once per
 * test JVM; a later test's launcher only takes the bridge's activity over, as its test's own.
 */
public final class GameRun {
    /**
     * Set by the first start in this JVM; being static, it is never reset between tests.
     */
    private static boolean started;

    public static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        if (!started) {
            started = true;
            // Pressing OK on the terms loads the modules, so it happens only on the first start.
            click(ShadowDialog.getLatestDialog(), "game_terms_btn_ok");
        } else {
            // Later starts skip the terms and point ActivityTool at the new activity, so bridge
            // calls reach this test's activity.
            ActivityTool.init(activity);
        }
        return activity;
    }

    public static void click(Dialog dialog, String idName) {
        // The id is looked up by name in the dialog context's own package; idle then runs whatever
        // the click posted.
        dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier(idName, "id", dialog.getContext().getPackageName())).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs action, then the main looper; the status the VM was to exit with then, or -1.
     */
    public static int exitStatus(Runnable action) {
        // A one-element array lets the anonymous manager write the code; -1 remains when no exit
        // was attempted.
        final int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the installed manager from blocking unrelated
            // work the action does.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // The code is recorded first, then throwing stops System.exit before the VM ends.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
            idle();
        } catch (SecurityException stopped) {
            // the exit, kept from ending the test
        } finally {
            // The previous manager comes back whether the action returned, exited or threw
            // something else.
            System.setSecurityManager(old);
        }
        return status[0];
    }

    /** Waits up to 3 s for the common config's key to hold value; what it holds then. */
    public static String awaitConfig(String key, String value) throws InterruptedException {
        // Polls every 10 ms, at most 300 times (about 3 s), since the config may load on another
        // thread. The last read is returned even if it never matched, so callers compare it
        // themselves.
        for (int i = 0; i < 300 && !value.equals(ConfigManager.getInstance().getConfig(key, null)); i++) {
            Thread.sleep(10);
        }
        return ConfigManager.getInstance().getConfig(key, null);
    }

    /** The calls Java made to Lua so far, as "name(argument)". */
    public static List<String> luaCalls() {
        // Idling first lets posted Lua calls be logged before the Lua tag is read; each log
        // message is one call.
        idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
