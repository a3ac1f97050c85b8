/*
 * Checks the uncaught-exception handler that VivoUnionSDK.initSdk installs over the default
 * handler already present. init puts a recording handler in place and sets the served
 * securityExitSwitch. It then inits the SDK, waits for the switch to load and returns the handler
 * now installed. restoreHandler puts the saved default back after each test.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.os.Process;

import com.acme.gameservice.GameService;
import com.acme.server.ConfigServer;
import com.vivo.srtt.cjby.vivo.GameRun;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read at construction, before any test replaces it, so restoreHandler can put it back.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
    private final List<Throwable> passedOn = new ArrayList<>();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    /** Inits the SDK over a recording handler, once the served switch is loaded. */
    private Thread.UncaughtExceptionHandler init(String securityExitSwitch) throws InterruptedException {
        // Installed before init so the SDK's handler sits over this one and anything it passes on
        // lands in passedOn.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        ConfigServer.set("securityExitSwitch", securityExitSwitch);
        VivoUnionSDK.initSdk(app, "appKey");
        // The handler's choice between passing on and ending the process depends on the switch, so
        // init waits until the served value has loaded.
        GameRun.awaitConfig("securityExitSwitch", securityExitSwitch);
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    @Test
    public void workerCrashIsCountedAndPassedOn() throws Exception {
        // Clearing the stored crash count gives the count read at the end a known start.
        SdkPreferences.getInstance(app).setCrashCount("");
        Thread.UncaughtExceptionHandler handler = init("false");
        GameService.getInstance().getReports().clear();
        handler.uncaughtException(new Thread("GLThread 7"), new IllegalStateException());
        for (int i = 0; i < 11; i++) {
            handler.uncaughtException(new Thread("vust-1"), new SecurityException("denied"));
        }
        // With the switch off, all 12 throwables reach the recording handler: one from GLThread 7
        // and eleven from vust-1. Only 10 events with key 9047 are reported, and the stored count
        // reads 11.
        assertEquals(12, passedOn.size());
        int logs = 0;
        for (Map<String, String> event : GameService.getInstance().getReports()) {
            logs += "9047".equals(event.get("key")) ? 1 : 0;
        }
        assertEquals(10, logs);
        assertEquals(11, new JSONObject(SdkPreferences.getInstance(app).getCrashCount()).getInt("count"));
    }

    @Test
    public void securityExceptionWithSwitchOnEndsProcess() throws Exception {
        // With the switch on, a SecurityException wrapped as the cause of a RuntimeException on
        // main still kills the process, and nothing is passed on.
        init("true").uncaughtException(new Thread("main"), new RuntimeException(new SecurityException("denied")));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(passedOn.isEmpty());
    }
}
