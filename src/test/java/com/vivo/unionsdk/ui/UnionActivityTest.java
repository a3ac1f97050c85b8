/*
 * Opens UnionActivity through openjump view intents whose j_type picks the page, and checks each
 * page's dialog buttons, permission results, back key, orientation and lifecycle. link builds the
 * controller for a j_type and any further query, open runs setup on it, and click presses a button
 * on the latest alert dialog and idles so its posted work has run. clientPkg is this app's
 * package, which the settings intent later carries as its data.
 */
package com.vivo.unionsdk.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The openjump link's pages, hosted by UnionActivity. */
@RunWith(RobolectricTestRunner.class)
public class UnionActivityTest {

    private static ActivityController<UnionActivity> link(String query) {
        return Robolectric.buildActivity(UnionActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("acmeunion://union.acme.example/openjump?clientPkg=com.vivo.srtt.cjby.vivo&j_type=" + query)));
    }

    private static UnionActivity open(String query) {
        return link(query).setup().get();
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void unknownTypeFinishes() {
        // Only create is run: j_type 7 opens no page, and the activity is already finishing.
        assertTrue(link("7").create().get().isFinishing());
    }

    @Test
    public void permissionDialogButtonPairs() {
        // With STATE_DIALOG=true the positive button requests write-external-storage under code
        // 9527. The page stays open until a denied result (-1) arrives, then finishes.
        UnionActivity host = open("1003&STATE_DIALOG=true");
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(9527, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(host.isFinishing());
        host.onRequestPermissionsResult(9527, request.requestedPermissions, new int[]{-1});
        assertTrue(host.isFinishing());

        host = open("1003&STATE_DIALOG=true");
        // The negative button with STATE_DIALOG=true finishes and stores false under the
        // PERMISSION_NON_VIVO_PERMISSION_STATE key, which is read here with a default of true.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(host.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", true));

        // Without that flag the positive button opens this app's details settings
        // (package:com.vivo.srtt.cjby.vivo) and finishes.
        host = open("1003");
        click(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.vivo.srtt.cjby.vivo", settings.getDataString());
        assertTrue(host.isFinishing());

        // NEED_UPDATE_SP_NON_VIVO=true makes the negative button also store the
        // PERMISSION_NON_VIVO_DIALOG_TIME preference.
        host = open("1003&NEED_UPDATE_SP_NON_VIVO=true");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(host.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).contains("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME"));
    }

    @Test
    public void pagesGetBackKeyAndLifecycle() {
        // Page 1000's positive button closes its dialog but not the page; back then finishes it.
        UnionActivity host = open("1000");
        assertFalse(click(AlertDialog.BUTTON_POSITIVE).isShowing());
        assertFalse(host.isFinishing());
        host.onBackPressed();
        assertTrue(host.isFinishing());

        // Page 26 ignores back and requests orientation 1, portrait. Page 1002 with orientation=0
        // requests 6, sensor landscape.
        host = open("26");
        host.onBackPressed();
        assertFalse(host.isFinishing());
        assertEquals(1, host.getRequestedOrientation());

        assertEquals(6, open("1002&orientation=0").getRequestedOrientation());

        // Destroying the host dismisses a dialog still showing, so none outlives the activity.
        ActivityController<UnionActivity> controller = link("1003").setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
