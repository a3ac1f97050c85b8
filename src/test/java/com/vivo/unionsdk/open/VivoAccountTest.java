/*
 * Drives the account calls of VivoUnionSDK against GameService: login, cancel, sign-in, sign-out,
 * user info, and the command, community and channel queries. init creates a fresh activity, inits
 * the SDK and signs out any earlier account. It then registers a callback that writes each account
 * event as a string into events. Idling between steps lets posted callbacks run. The tests compare
 * the joined strings, so the order of the recorded events is part of what is checked.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.os.Looper;

import com.acme.gameservice.GameService;
import com.vivo.unionsdk.dynamic.core.DynamicSdkManager;
import com.vivo.unionsdk.open.template.SdkCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account side of the SDK, as a game calls VivoUnionSDK, against the game-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoAccountTest {
    /**
     * A singleton shared by every test in the JVM, which is why init signs out first.
     */
    private final GameService service = GameService.getInstance();
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoUnionSDK.initSdk(activity, "105573462");
        // Signing out and idling before the callback is registered keeps this logout, and any
        // earlier session, out of events.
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
        // The first login is cancelled and the second signed in, giving cancel then login o1 t1 p1
        // in events.
        VivoUnionSDK.login(activity);
        service.cancelLogin();
        idle();
        VivoUnionSDK.login(activity);
        service.signIn(new GameService.Account("o1", "t1", "p1"));
        idle();
        // registerLoginInfo stores the user name for openid o1 only, so o2 has no user info.
        VivoUnionSDK.registerLoginInfo(activity, "p1", "o1", "tk", "t1");
        assertEquals("p1", DynamicSdkManager.getInstance().getClient().getUserInfo("o1").getUserName());
        assertNull(DynamicSdkManager.getInstance().getClient().getUserInfo("o2"));

        // Code 7 reaches onVivoAccountLogout unchanged, and sign-out also clears o1's stored user
        // info.
        service.signOut(7);
        idle();
        assertEquals("[cancel, login o1 t1 p1, logout 7]", events.toString());
        assertNull("sign-out ends the session", DynamicSdkManager.getInstance().getClient().getUserInfo("o1"));
    }

    @Test
    public void commandsCommunityAndChannel() {
        final List<String> answers = new ArrayList<>();
        // Answers arrive when the looper runs, not in call order. The channel query answers first,
        // then the command with key 0 and the SdkCall. The two community queries come last: false
        // before sign-in and true after.
        VivoUnionSDK.sendCommand(activity, "cmd", "p", (type, key, msg) -> answers.add("cmd " + key));
        SdkCall.newCall("call").addParam("a", "b").setCallback(result -> answers.add("call")).call();
        VivoUnionSDK.requestCommunityInfo((status, action, message) -> answers.add("community " + status));
        service.signIn(new GameService.Account("o1", "t1", "p1"));
        VivoUnionSDK.requestCommunityInfo((status, action, message) -> answers.add("community " + status));
        VivoUnionSDK.getChannelInfo(channel -> answers.add("channel " + channel));
        // A null callback must be accepted without throwing or adding an answer.
        VivoUnionSDK.getChannelInfo(null);
        idle();
        assertEquals("[channel vivo, cmd 0, call, community false, community true]", answers.toString());
    }
}
