/*
 * Drives playtime control end to end against local account and config servers: a login report
 * fetches the account's playtime answer, the manager warns by toast, then opens the openjump page
 * with j_type=1004, which UnionActivity shows as a dialog or, with web login off, as a web page.
 * Tests advance the main looper's clock to reach the warning, the page and the polling.
 */
package com.vivo.sdkplugin;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.acme.server.AccountEventServer;
import com.acme.server.ConfigServer;
import com.vivo.srtt.cjby.vivo.AppActivity;
import com.vivo.srtt.cjby.vivo.GameRun;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Playtime control in the foreground, from a login report to the page the attention opens. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startGame() throws Exception {
        // The attention shows once a process; each test is a new game.
        java.lang.reflect.Field shown = AntiAddictionManager.class.getDeclaredField("attentionShown");
        shown.setAccessible(true);
        shown.set(AntiAddictionManager.getInstance(), false);
        VivoUnionSDK.initSdk(app, "appKey");
        // A set-up AppActivity puts the game in the foreground, where the page is opened rather
        // than ending the game from the background.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Idles the main looper until the playtime answer of the login reached the manager. */
    private void login(String openId, String answer) throws Exception {
        VivoUnionSDK.reportLoginResult(app, openId, "sid");
        // Waits up to 500 × 10 ms for the manager's log line that holds the answer, "success" or
        // "error".
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("AntiAddictionManager").stream().noneMatch(l -> l.msg.contains(answer)); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(10); // the callback posts just after its log line
        shadowOf(getMainLooper()).idle();
    }

    private Intent awaitPage() throws Exception {
        Intent page = null;
        // The same 5 s polling, idling the main looper each time; null means no page was started.
        for (int i = 0; i < 500 && page == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            page = shadowOf(app).getNextStartedActivity();
        }
        return page;
    }

    @Test
    public void countdownWarnsAtTenMinutesThenOpensPromptPage() throws Exception {
        // With 11 as the account's playtime, the toast about ten minutes left comes after one
        // minute and the page after ten more, with nothing started in between.
        AccountEventServer.setAccount("p11", 1, 11);
        login("p11", "success");
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("距离游戏下线还有10分钟", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(10));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertTrue(page.getDataString().startsWith("acmeunion://union.acme.example/openjump?"));
        assertTrue(page.getDataString().contains("j_type=1004"));
        // The account is used up again, yet after a full poll interval no second page opens.
        AccountEventServer.setAccount("p11", 1, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(AccountEventServer.POLL_MINUTES));
        assertNull("the attention shows once", awaitPage());
    }

    @Test
    public void usedUpTimeOpensPromptPageWhoseButtonEndsGame() throws Exception {
        AccountEventServer.setAccount("p0", 1, 0);
        login("p0", "success");
        Intent page = shadowOf(app).getNextStartedActivity();
        // Starting UnionActivity with the page's intent shows the prompt as an AlertDialog.
        Robolectric.buildActivity(UnionActivity.class, page).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(AccountEventServer.PROMPT, shadowOf(dialog).getMessage());
        // The positive button must end the process with exit status 0 and kill it.
        assertEquals(0, GameRun.exitStatus(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void webLoginOffOpensWebPageWhoseBackKeyEndsGame() throws Exception {
        ConfigServer.set("webLoginSwitch", "false");
        try {
            // Initializing again makes the SDK load the changed switch before the login.
            VivoUnionSDK.initSdk(app, "appKey");
            GameRun.awaitConfig("webLoginSwitch", "false");
            AccountEventServer.setAccount("pw", 1, 0);
            login("pw", "success");
            UnionActivity host = Robolectric.buildActivity(UnionActivity.class, awaitPage()).setup().get();
            // The page's WebView is the first child of the content view.
            WebView web = (WebView) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("https://joint.acme.example/game-subaccount-login", shadowOf(web).getLastLoadedUrl());
            // The back key on this page ends the game with status 0.
            assertEquals(0, GameRun.exitStatus(host::onBackPressed));
        } finally {
            // Restored so later tests see web login on.
            ConfigServer.set("webLoginSwitch", "true");
        }
    }

    @Test
    public void failedLoginFallsBackToPoll() throws Exception {
        login("pf", "error");
        // Set after the failed login, so only the poll can see the used-up time.
        AccountEventServer.setAccount("pf", 1, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        // the interval of an earlier answer, or the default 10 minutes
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(AccountEventServer.POLL_MINUTES));
        assertTrue(awaitPage().getDataString().contains("j_type=1004"));
    }

    @Test
    public void otherAccountTypeIsIgnored() throws Exception {
        // Account type 2 with no time left opens nothing; even after switching to type 1 and
        // waiting 30 minutes no page comes, so that answer starts no polling.
        AccountEventServer.setAccount("pa", 2, 0);
        login("pa", "success");
        AccountEventServer.setAccount("pa", 1, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertNull(awaitPage());
    }
}
