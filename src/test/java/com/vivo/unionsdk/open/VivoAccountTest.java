package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.acme.gameservice.GameService;
import com.vivo.unionsdk.SdkPreferences;
import com.vivo.unionsdk.dynamic.core.DynamicSdkManager;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.privacy.PrivacyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account side of the SDK, as a game calls VivoUnionSDK, against the game-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoAccountTest {
    private final GameService service = GameService.getInstance();
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoUnionSDK.initSdk(activity, "105573462");
        service.signOut(0);
        idle();
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String authtoken, String username) {
                events.add("login " + openid + " " + authtoken + " " + username);
            }

            @Override
            public void onVivoAccountLogout(int code) {
                events.add("logout " + code);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                events.add("cancel");
            }
        });
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginCancelAndSignOut() {
        VivoUnionSDK.login(activity);
        service.cancelLogin();
        idle();
        VivoUnionSDK.login(activity);
        service.signIn(new GameService.Account("o1", "t1", "p1"));
        idle();
        VivoUnionSDK.registerLoginInfo(activity, "p1", "o1", "tk", "t1");
        assertEquals("p1", DynamicSdkManager.getInstance().getClient().getUserInfo("o1").getUserName());
        assertNull(DynamicSdkManager.getInstance().getClient().getUserInfo("o2"));

        service.signOut(7);
        idle();
        assertEquals("[cancel, login o1 t1 p1, logout 7]", events.toString());
        assertNull("sign-out ends the session", DynamicSdkManager.getInstance().getClient().getUserInfo("o1"));
    }

    @Test
    public void resetClearsTheSession() {
        VivoUnionSDK.registerLoginInfo(activity, "p1", "o1", "tk", "t1");
        VivoUnionSDK.reset();
        assertNull(DynamicSdkManager.getInstance().getClient().getUserInfo("o1"));
    }

    @Test
    public void exitAsks() {
        final List<String> answers = new ArrayList<>();
        VivoExitCallback callback = new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onExitCancel() {
                answers.add("cancel");
            }
        };
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            VivoUnionSDK.exit(activity, callback);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
        }
        assertEquals("[cancel, confirm]", answers.toString());
    }

    @Test
    public void commandsCommunityAndChannel() {
        final List<String> answers = new ArrayList<>();
        VivoUnionSDK.sendCommand(activity, "cmd", "p", (type, key, msg) -> answers.add(type + " " + key + " " + msg.contains("\"params\":\"p\"")));
        SdkCall.newCall("call").addParam("a", "b").setCallback(result -> answers.add(((Map) result).get("command") + " " + ((Map) result).get("a"))).call();
        VivoUnionSDK.requestCommunityInfo((status, action, message) -> answers.add("community " + status));
        service.signIn(new GameService.Account("o1", "t1", "p1"));
        VivoUnionSDK.requestCommunityInfo((status, action, message) -> answers.add("community " + status + " " + action));
        VivoUnionSDK.getChannelInfo(channel -> answers.add("channel " + channel));
        VivoUnionSDK.getChannelInfo(null);
        idle();
        assertEquals("[channel vivo, cmd 0 true, call b, community false, community true acmegame://community?openid=o1]", answers.toString());
    }

    @Test
    public void clientVersionAndCrashes() {
        assertEquals("4.7.6.3", DynamicSdkManager.getInstance().getClient().getVersion());
        DynamicSdkManager.getInstance().getClient().onCrash(new IllegalStateException("game"));
        assertTrue(SdkPreferences.getInstance(activity).getCrashCount().contains("\"count\":1"));
    }

    @Test
    public void privacyAgreed() {
        VivoUnionSDK.onPrivacyAgreed(activity.getApplicationContext());
        assertTrue(PrivacyManager.getInstance().isAgreed());
    }
}
