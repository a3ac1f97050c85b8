/*
 * Covers VivoUnionSDK service calls made for a signed-in player: real-name data, secretary message
 * counts, vibration and lights, jumps to the game center app, and commands GameService sends to
 * the app. init inits the SDK on the application context, builds an activity for calls that need
 * one, signs in o1 and idles so the sign-in reaches the SDK. Callbacks append strings to events,
 * and most tests idle before comparing, so the checked order is the order the callbacks ran on the
 * main looper. The last test also changes the served config through ConfigServer and waits for it
 * with GameRun.awaitConfig.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.acme.gameservice.GameService;
import com.acme.server.ConfigServer;
import com.vivo.srtt.cjby.vivo.GameRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name data, secretary, vibration, lights, jumps and the service's own commands.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoServicesTest {
    private final GameService service = GameService.getInstance();
    private final List<String> events = new ArrayList<>();
    /**
     * The application context, used for initSdk, the secretary handler, the vibrator service and
     * the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void init() {
        VivoUnionSDK.initSdk(app, "105573462");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service.signIn(new GameService.Account("o1", "t1", "p1"));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void realNameData() {
        // Answers run on idle. The first getRealNameInfo, made while signed in, gives true 18; the
        // second, made after sign-out, fails. fillRealNameInfo's status 1 comes last even though
        // it was called first.
        VivoUnionSDK.fillRealNameInfo(activity, status -> events.add("status " + status));
        VivoRealNameInfoCallback info = new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean supportRealname, int age) {
                events.add(supportRealname + " " + age);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                events.add("failed");
            }
        };
        VivoUnionSDK.getRealNameInfo(activity, info);
        service.signOut(0);
        VivoUnionSDK.getRealNameInfo(activity, info);
        idle();
        assertEquals("[true 18, failed, status 1]", events.toString());
    }

    @Test
    public void secretaryCounts() {
        // Registering reports the secretary as true 1 with an unread count of 0. Setting 3 unread
        // for this package then gives count 3.
        VivoUnionSDK.registerSecretaryHandler(app, new SecretaryHandler() {
            @Override
            public void onSecretaryEnable(boolean hasSecretary, int secretaryEnable) {
                events.add(hasSecretary + " " + secretaryEnable);
            }

            @Override
            public void onMessageCountChanged(int vivoMsgCount) {
                events.add("count " + vivoMsgCount);
            }
        });
        idle();
        service.setSecretaryUnread(app.getPackageName(), 3);
        idle();
        assertEquals("[true 1, count 0, count 3]", events.toString());
    }

    @Test
    public void vibrationFollowsThePlayersSwitch() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The status query with the player's switch on answers 0, and gameVibrate then acts at
        // once, with no idle needed.
        VivoUnionSDK.queryVibrateStatus(status -> events.add("status " + status));
        idle();
        VivoUnionSDK.gameVibrate(2);
        assertTrue(shadowOf(vibrator).isVibrating());
        VivoUnionSDK.cancelVibrate();
        assertFalse(shadowOf(vibrator).isVibrating());

        // With the switch off the query answers 3 and gameVibrate leaves the vibrator still. The
        // switch is turned back on because the service is shared by later tests.
        service.setVibrateEnabled(false);
        VivoUnionSDK.queryVibrateStatus(status -> events.add("status " + status));
        idle();
        VivoUnionSDK.gameVibrate(2);
        assertFalse(shadowOf(vibrator).isVibrating());
        service.setVibrateEnabled(true);
        assertEquals("[status 0, status 3]", events.toString());

        // The value passed to showCoolLight must be the last entry in the service's light list.
        VivoUnionSDK.showCoolLight(4);
        assertEquals(Integer.valueOf(4), service.getLights().get(service.getLights().size() - 1));
    }

    @Test
    public void jumpOpensTheAppOrAsksToGetIt() {
        // The game center package is not installed yet, so the SDK asks in a dialog; the negative
        // button closes it and starts nothing.
        VivoUnionSDK.jumpGameCenter(activity);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // jumpTo with GAME_CENTER asks the same way; the positive button starts an intent whose
        // selector has the app market category.
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.GAME_CENTER);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MARKET));

        // Once the package is installed and its launcher intent resolves to an activity,
        // jumpGameCenter starts that package directly, with no dialog.
        String pkg = VivoConstants.JumpType.GAME_CENTER.getPackageName();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ActivityInfo launcherActivity = new ActivityInfo();
        launcherActivity.packageName = pkg;
        launcherActivity.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, Collections.singletonList(resolve(launcherActivity)));
        VivoUnionSDK.jumpGameCenter(activity);
        assertEquals(pkg, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    private static android.content.pm.ResolveInfo resolve(ActivityInfo activityInfo) {
        // Wraps an ActivityInfo in the ResolveInfo that addResolveInfoForIntent takes.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = activityInfo;
        return info;
    }

    @Test
    public void serviceCommandsReleaseTheViewOpenSettingsAndReloadTheConfig() throws Exception {
        // exit shows a dialog. Service command 10005 must close it, and 10006 must start the
        // application details settings screen from the application context.
        VivoUnionSDK.exit(activity, null);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        service.send(app.getPackageName(), 10005, Collections.emptyMap());
        service.send(app.getPackageName(), 10006, Collections.emptyMap());
        idle();
        assertFalse(exit.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The config is first served as off and loaded by initSdk. After the served value turns
        // on, command 12 makes the SDK load it again, and awaitConfig polls for it because the
        // load is not done by idle alone.
        ConfigServer.set("trackSwitch", "off");
        VivoUnionSDK.initSdk(app, "105573462");
        assertEquals("off", GameRun.awaitConfig("trackSwitch", "off"));
        ConfigServer.set("trackSwitch", "on");
        service.send(app.getPackageName(), 12, Collections.emptyMap());
        idle();
        assertEquals("the track config is loaded again", "on", GameRun.awaitConfig("trackSwitch", "on"));
    }
}
