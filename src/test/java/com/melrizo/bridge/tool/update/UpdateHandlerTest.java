/*
 * Robolectric tests of LuaMessage.UpdateApk against a local file server whose port comes from the
 * localserver.port system property: a good download must report rising progress and start the
 * package installer on the downloaded file, and a failing one must start nothing and log one
 * failure.
 */
package com.melrizo.bridge.tool.update;

import android.content.Intent;
import android.os.Looper;

import com.acme.server.FileServer;
import com.melrizo.bridge.message.LuaMessage;
import com.vivo.srtt.cjby.vivo.AppActivity;
import com.vivo.srtt.cjby.vivo.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.util.Random;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateHandlerTest {

    private final String base = "http://127.0.0.1:" + System.getProperty("localserver.port") + "/files/";
    private final AppActivity a = GameRun.start();

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each time, until an
     * activity starts or the given number of "update failed" BridgeEntry lines is logged; null
     * means nothing started.
     */
    private Intent startedAfter(int failures) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null && ShadowLog.getLogsForTag("BridgeEntry").stream()
                .filter(l -> l.msg.startsWith("update failed")).count() < failures; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(a).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void updateReportsProgressAndInstalls() throws Exception {
        // Random content, compared byte for byte with what the install intent's URI yields.
        byte[] apk = new byte[300 * 1024];
        new Random().nextBytes(apk);
        FileServer.serve("game.apk", apk);
        LuaMessage.UpdateApk(base + "game.apk");

        Intent intent = startedAfter(1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        try (InputStream in = a.getContentResolver().openInputStream(intent.getData())) {
            assertArrayEquals("the installer reads the download", apk, in.readAllBytes());
        }
        int last = -1;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Lua")) {
            // Every UpdateProgress(n) line on the Lua tag must exceed the one before, and the last
            // must be 100.
            if (!l.msg.startsWith("UpdateProgress(")) continue;
            int percent = Integer.parseInt(l.msg.replaceAll("UpdateProgress\\((\\d+)\\)", "$1"));
            assertTrue(percent > last);
            last = percent;
        }
        assertEquals(100, last);
    }

    @Test
    public void httpErrorOrUnreachableInstallsNothing() throws Exception {
        FileServer.serve("game.apk", new byte[1]);
        // One request gets an error from the server for an unserved file, the other cannot connect
        // to port 1.
        LuaMessage.UpdateApk(base + "missing.apk");
        LuaMessage.UpdateApk("http://127.0.0.1:1/game.apk");

        assertNull(startedAfter(2));
        assertEquals(2, ShadowLog.getLogsForTag("BridgeEntry").stream().filter(l -> l.msg.startsWith("update failed")).count());
    }
}
