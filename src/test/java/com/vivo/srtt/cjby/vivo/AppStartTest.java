/*
 * Drives the launcher activity from the terms dialog that setup shows through to a game login,
 * finding views by resource name at run time. The first test reads the terms text and follows each
 * of its two clickable links into the web page it opens. It then presses OK and checks the bridge
 * log, the SDK's stored code and the Lua login callback. The second test presses the exit button
 * instead. Both use GameRun for clicks, looper idling, catching the exit and reading the Lua
 * calls.
 */
package com.vivo.srtt.cjby.vivo;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.acme.gameservice.GameService;
import com.melrizo.bridge.message.LuaMessage;
import com.vivo.unionsdk.SdkPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import plugin.TermsDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as README's start command runs it: the terms, their links, OK, then a login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void termsThenModulesThenLogin() {
        // setup runs create, start and resume, so the terms dialog is already showing and is the
        // latest dialog ShadowDialog recorded.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        TextView text = terms.findViewById(activity.getResources().getIdentifier("game_terms_text_msg", "id", activity.getPackageName()));
        System.out.println("Terms:\n" + text.getText());

        // Spans come back in text order, so links[0] must be the user agreement and links[1] the
        // privacy agreement to line up with urls.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] urls = {TermsDialog.USER_AGREEMENT, TermsDialog.PRIVACY_AGREEMENT};
        for (int i = 0; i < 2; i++) {
            Spanned spanned = (Spanned) text.getText();
            String link = spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString();
            links[i].onClick(text);
            // Each click opens a new dialog whose content view's first child is the WebView; its
            // last loaded URL is what the link opened.
            WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("Link " + link + " opens " + shadowOf(page).getLastLoadedUrl());
            assertEquals(urls[i], shadowOf(page).getLastLoadedUrl());
            // Advances the looper clock two seconds and runs the tasks that come due before the
            // next link is clicked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }

        GameRun.click(terms, "game_terms_btn_ok");
        // Pressing OK is what loads the modules: afterwards the BridgeEntry log must hold
        // plugin.Srtt, and getFingerOuterCode must return a value.
        assertTrue(ShadowLog.getLogsForTag("BridgeEntry").stream().anyMatch(l -> l.msg.equals("plugin.Srtt")));
        assertNotNull("the SDK is initialised", SdkPreferences.getInstance(activity).getFingerOuterCode());

        // An account is signed in on GameService before the Lua ACCOUNT_LOGIN event is popped. The
        // answer then shows up in luaCalls as OnLoginSuccess carrying that openid and token.
        GameService.getInstance().signIn(new GameService.Account("openid-1", "token-1", "player"));
        LuaMessage.PopLuaEvent("{\"LuaEventName\":\"ACCOUNT_LOGIN\",\"Params\":{}}");
        for (String call : GameRun.luaCalls()) {
            System.out.println("Java -> Lua: " + call);
        }
        assertTrue(GameRun.luaCalls().contains("OnLoginSuccess({\"account\":\"openid-1\",\"token\":\"token-1\"})"));
    }

    @Test
    public void exitButtonEndsTheApp() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        // past the other test's clicks, on a clock that restarts with each test
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // exitStatus turns the exit into a returned code, so 0 means the exit button asked the VM
        // to exit with status 0.
        assertEquals(0, GameRun.exitStatus(() -> GameRun.click(terms, "game_terms_btn_exit")));
        assertTrue(activity.isFinishing());
    }
}
