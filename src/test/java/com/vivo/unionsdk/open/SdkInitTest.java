/*
 * Checks that VivoUnionSDK calls made before initSdk return without throwing, and that the init
 * callback runs only after the main looper has run the app id check that initSdk starts.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.os.Looper;

import com.vivo.unionsdk.SdkPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Test
    public void callsBeforeInitDoNotThrowAndInitFinishesOnceTheAppIdIsChecked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoUnionSDK.login(activity);
        VivoUnionSDK.queryMissOrderResult("o1");
        VivoUnionSDK.gameVibrate(1);
        VivoUnionSDK.getChannelInfo(channel -> { });

        // A one-element array lets the lambda count calls. The count is 0 right after initSdk and
        // exactly 1 after idle, so the callback runs once.
        final int[] finished = new int[1];
        VivoUnionSDK.registerInitCallback(() -> finished[0]++);
        VivoUnionSDK.initSdk(activity, "105573462");
        assertEquals("not before the service's reply", 0, finished[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished[0]);
        // A value from getFingerOuterCode shows init finished its stored setup as well.
        assertNotNull(SdkPreferences.getInstance(activity).getFingerOuterCode());
    }
}
