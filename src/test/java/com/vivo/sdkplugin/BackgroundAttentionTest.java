/*
 * Initializes the SDK on the application alone, reports a login for an account with 0 as its
 * playtime, and waits up to 5 s for the report keyed 00083|114 with status 3. The main looper's
 * clock then tests the 2 s delay at its edge.
 */
package com.vivo.sdkplugin;

import android.app.Application;
import android.os.Process;

import com.acme.gameservice.GameService;
import com.acme.server.AccountEventServer;
import com.vivo.srtt.cjby.vivo.GameRun;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** With no game activity started, used-up time is reported and ends the game 2 s later. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAttentionTest {

    @Test
    public void usedUpTimeInBackgroundReportsThenEndsGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VivoUnionSDK.initSdk(app, "appKey");
        AccountEventServer.setAccount("pb", 1, 0);
        VivoUnionSDK.reportLoginResult(app, "pb", "sid");
        // Reports collect in the fake GameService, which the loop searches after each idle.
        Map<String, String> report = null;
        for (int i = 0; i < 500 && report == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            report = GameService.getInstance().getReports().stream().filter(r -> "00083|114".equals(r.get("key"))).findFirst().orElse(null);
        }
        assertEquals("3", report.get("status"));
        // At 1999 ms the process still lives; the next millisecond must end it with exit status 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, GameRun.exitStatus(() -> shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1))));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
