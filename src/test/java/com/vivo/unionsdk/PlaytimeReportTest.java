/*
 * Checks the playtime reports the SDK sends to GameService, moving the main looper's clock instead
 * of waiting. play advances that clock, and values collects the value of every reported event
 * under one key. The tests cover the launcher's foreground time across a stop and restart, and an
 * SDK page that must not count as play. They also cover an IdReportTimer whose banked time is
 * reported by the next timer started.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.acme.gameservice.GameService;
import com.melrizo.bridge.message.LuaMessage;
import com.vivo.srtt.cjby.vivo.AppActivity;
import com.vivo.srtt.cjby.vivo.GameRun;
import com.vivo.unionsdk.core.AppStateManager;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

// Instrumented so that the timer's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "com.vivo.unionsdk")
@RunWith(RobolectricTestRunner.class)
public class PlaytimeReportTest {

    @Before
    public void clearReports() {
        // GameService keeps reports across tests in the same JVM, so each test starts from an
        // empty list.
        GameService.getInstance().getReports().clear();
    }

    private static void play(long seconds) {
        // idleFor advances the looper clock and runs the tasks that come due, so timers on the
        // main looper fire as if that time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The values of the reported events with this key. */
    private static List<String> values(String key) {
        List<String> values = new ArrayList<>();
        for (Map<String, String> event : GameService.getInstance().getReports()) {
            if (key.equals(event.get("key"))) {
                values.add(event.get("value"));
            }
        }
        return values;
    }

    @Test
    public void launcherTimesPlayButNotBackgroundUnderTheClientsIdType() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // OK, the sign-in and the ACCOUNT_LOGIN event together give the single login report
        // checked below.
        GameRun.click(ShadowDialog.getLatestDialog(), "game_terms_btn_ok");
        GameService.getInstance().signIn(new GameService.Account("openid-1", "token-1", "player"));
        LuaMessage.PopLuaEvent("{\"LuaEventName\":\"ACCOUNT_LOGIN\",\"Params\":{}}");
        play(60);
        // Stopping puts the game in the background, so the hour played next must not add to the
        // playtime.
        game.pause().stop();
        play(3600);
        game.restart().resume();
        play(600);
        game.pause().stop();
        game.get().finish();
        game.destroy();
        // Not a channel phone under Robolectric: the h5 client's keys 108/109.
        assertEquals(1, values("108").size());
        // 60 s and 600 s in the foreground, to the second; the hour away does not count.
        assertEquals(1, values("109").size());
        // Worked: 60 s + 600 s = 660 s. The value is in milliseconds, so dividing by 1000 drops
        // any sub-second remainder.
        assertEquals(660, Long.parseLong(values("109").get(0)) / 1000);
        assertEquals(1, values("login").size());
        // Every report, login included, must carry idType 1; the event's key serves as the failure
        // message.
        for (Map<String, String> event : GameService.getInstance().getReports()) {
            assertEquals(event.get("key"), "1", event.get("idType"));
        }
    }

    @Test
    public void sdkPageIsNotPlaytime() {
        // The openjump link with j_type=26 opens an SDK page in UnionActivity; initSdk is called
        // on the page before setup creates it.
        ActivityController<UnionActivity> page = Robolectric.buildActivity(UnionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("acmeunion://union.acme.example/openjump?j_type=26&clientPkg=p")));
        VivoUnionSDK.initSdk(page.get(), "appKey");
        page.setup();
        play(60);
        // A minute on that page leaves the app not in the foreground and reports nothing under 024
        // or 108.
        assertFalse(AppStateManager.getInstance().isForeground());
        assertEquals(0, values("024").size() + values("108").size());
    }

    @Test
    public void bankedPlaytimeIsReportedAfterRestart() {
        Context app = RuntimeEnvironment.getApplication();
        // The test relies on two timers over the same context sharing stored state. The first
        // banks 60 s when paused, and the second reports that 60000 ms once under key 025 when it
        // starts.
        IdReportTimer before = new IdReportTimer(app, 0);
        before.start();
        play(60);
        before.pause();
        // The process ends in the background; the next run's timer reports what was banked.
        new IdReportTimer(app, 0).start();
        assertEquals(Arrays.asList("60000"), values("025"));
    }
}
