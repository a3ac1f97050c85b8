/*
 * Each test pushes a Lua event envelope through LuaMessage.PopLuaEvent. It then checks what came
 * back to Lua, recorded by GameRun.luaCalls, and what the shared GameService recorded. The same
 * GameService instance serves every test, so role tests compare counts before and after rather
 * than absolute sizes. Every test starts with a fresh game and cleared logs. After it, billing is
 * set back to unpaid and the player is signed out.
 */
package plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.acme.gameservice.GameService;
import com.game.mix.sdk.sdk.GameMixSdk;
import com.melrizo.bridge.message.LuaMessage;
import com.vivo.srtt.cjby.vivo.AppActivity;
import com.vivo.srtt.cjby.vivo.GameRun;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The channel module's jobs, each from Lua's PopLuaEvent through Srtt, GameMixSdk and the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class SrttTest {
    private final GameService service = GameService.getInstance();
    private AppActivity activity;

    @Before
    public void start() {
        activity = GameRun.start();
        ShadowLog.reset();
    }

    @After
    public void signOut() {
        service.setPaid(false);
        // signOut sends the logout command to each connected app through the main looper;
        // GameRun.idle lets it arrive before the next test.
        service.signOut(0);
        GameRun.idle();
    }

    private static void pop(String name, String params) {
        // The envelope is built by concatenation: params must already be a JSON value, and name is
        // inserted unescaped.
        LuaMessage.PopLuaEvent("{\"LuaEventName\":\"" + name + "\",\"Params\":" + params + "}");
    }

    @Test
    public void failedLoginLogsOutAndOpensLoginAgain() {
        // With no account signed in (the previous test signed out), GameService keeps this login
        // pending until it is cancelled or someone signs in.
        pop("ACCOUNT_LOGIN", "{}");
        GameRun.idle();
        service.cancelLogin();
        GameRun.idle();
        // The cancel reaches Lua only as a logout, and the module opens login again. The later
        // signIn answers that reopened login, which gives Lua OnLoginSuccess.
        assertEquals("[SdkLoginOut()]", GameRun.luaCalls().toString());
        service.signIn(new GameService.Account("o2", "t2", "p2"));
        assertTrue("login was opened again", GameRun.luaCalls().contains("OnLoginSuccess({\"account\":\"o2\",\"token\":\"t2\"})"));
    }

    @Test
    public void logoutTellsLua() {
        pop("ACCOUNT_LOGOUT", "{}");
        assertEquals("[SdkLoginOut()]", GameRun.luaCalls().toString());
    }

    @Test
    public void payUnpaidThenPaid() {
        String order = "{\"extern\":\"ext\",\"money\":\"6\",\"pid\":\"r1\",\"pname\":\"role\",\"sname\":\"s\",\"sid\":\"1\",\"level\":\"9\",\"GoodsName\":\"gold\"}";
        pop("IAP_PAY", order);
        // An unpaid order hides the loading view twice and never reports success.
        assertEquals("[HideLoadingView(), HideLoadingView()]", GameRun.luaCalls().toString());

        ShadowLog.reset();
        service.setPaid(true);
        pop("IAP_PAY", order);
        List<String> calls = GameRun.luaCalls();
        assertEquals("HideLoadingView()", calls.get(0));
        // A paid order reports OnPaySuccess with the extern text followed by ten digits.
        assertTrue(calls.get(1), calls.get(1).matches("OnPaySuccess\\(ext\\d{10}\\)"));
    }

    @Test
    public void payWithMoneyNotAnIntegerFails() {
        try {
            // A money value that is not an integer throws NumberFormatException out of
            // PopLuaEvent, after the loading view was hidden once.
            pop("IAP_PAY", "{\"extern\":\"ext\",\"money\":\"6.5\"}");
            fail();
        } catch (NumberFormatException expected) {
            assertEquals("[HideLoadingView()]", GameRun.luaCalls().toString());
        }
    }

    @Test
    public void roleReportsCarryTypeAndGuild() {
        String[] events = {"GAME_DATA_ON_ROLE_CREATE", "GAME_DATA_ON_ENTER_GAME", "GAME_DATA_ON_LEVEL_UP"};
        int[] types = {GameMixSdk.CREATE_ROLE, GameMixSdk.ENTER_GAME, GameMixSdk.LEVEL_UP};
        // Each role event must add exactly one report, carrying the matching GameMixSdk type. Its
        // extInfo is built from guild and addtime, with addtime renamed time.
        for (int i = 0; i < 3; i++) {
            int before = service.getRoles().size();
            pop(events[i], "{\"pid\":\"r1\",\"level\":\"" + i + "\",\"guild\":\"g\",\"addtime\":\"5\"}");
            GameRun.idle();
            assertEquals(before + 1, service.getRoles().size());
            Map<String, String> role = service.getRoles().get(before);
            assertEquals(String.valueOf(types[i]), role.get("type"));
            assertEquals("{\"guild\":\"g\",\"time\":\"5\"}", role.get("extInfo"));
        }
        // Without guild and addtime, extInfo is empty text.
        pop("GAME_DATA_ON_LEVEL_UP", "{\"pid\":\"r1\"}");
        GameRun.idle();
        assertEquals("", service.getRoles().get(service.getRoles().size() - 1).get("extInfo"));
    }

    @Test
    public void joinGroupExtraReportsTheGuild() {
        int before = service.getRoles().size();
        pop("GAME_DATA_ON_EXTRA", "{\"type\":\"join_group\"}");
        // Only this second event carries data, so it alone reports a role; gname and gtime become
        // guild and time in extInfo.
        pop("GAME_DATA_ON_EXTRA", "{\"type\":\"join_group\",\"data\":{\"pid\":\"r1\",\"gname\":\"g\",\"gtime\":\"7\"}}");
        GameRun.idle();
        assertEquals("a missing data object reports nothing", before + 1, service.getRoles().size());
        Map<String, String> role = service.getRoles().get(before);
        assertEquals(String.valueOf(GameMixSdk.JOIN_GROUP), role.get("type"));
        assertEquals("{\"guild\":\"g\",\"time\":\"7\"}", role.get("extInfo"));
    }

    @Test
    public void eventsForNoModuleAndMalformedJsonAreDropped() {
        // An event no module handles, an unknown name and malformed JSON are all dropped without
        // throwing, and none of them calls Lua.
        pop("ACCOUNT_DATA_ON_LOGIN", "{}");
        pop("NO_SUCH_EVENT", "{}");
        LuaMessage.PopLuaEvent("{not json");
        assertTrue(GameRun.luaCalls().isEmpty());
    }

    @Test
    public void backKeyAsksThenEndsTheGameOnConfirm() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the confirmation and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameRun.idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // exitStatus runs the click and returns the exit status it caught, 0 here. The activity is
        // finishing, and Cocos2dxHelper's first log is terminateProcess.
        assertEquals(0, GameRun.exitStatus(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertTrue(activity.isFinishing());
        assertEquals("terminateProcess", ShadowLog.getLogsForTag("Cocos2dxHelper").get(0).msg);
    }

    @Test
    public void exitDialogLeftByBackKeyAnswersCancel() {
        final List<String> answers = new ArrayList<>();
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onExitCancel() {
                answers.add("cancel");
            }
        });
        // Leaving the SDK's exit dialog with the back key answers onExitCancel exactly once and
        // never onExitConfirm.
        ShadowDialog.getLatestDialog().onBackPressed();
        GameRun.idle();
        assertEquals("[cancel]", answers.toString());
    }
}
