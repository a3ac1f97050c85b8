/*
 * Checks that the IMEI and the vaid/oaid ids stay empty, and are neither cached nor saved, until
 * privacy is agreed and the phone-state permission is held. The test runs one app through three
 * phases: refused, allowed, and a single-slot fallback. Between phases it resets the static caches
 * and the privacy flag by reflection. Device, UrlHelpers and IdPreferences are then checked
 * against each other, so all three agree on each phase's answer.
 */
package com.vivo.unionsdk.utils;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.ids.IdPreferences;
import com.vivo.unionsdk.ids.OaidIdInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.privacy.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Field;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /** The id caches are process-wide: each phase starts from none. */
    private static void set(Class c, Object o, String name, Object v) throws Exception {
        // getDeclaredField finds only fields declared on c itself, not inherited ones, and passing
        // null for o sets a static field.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, v);
    }

    /**
     * Empties the IMEI held by both ImeiUtis and Device, so the next lookup cannot answer from an
     * earlier phase's value.
     */
    private static void clearImei() throws Exception {
        set(ImeiUtis.class, null, "mImei", "");
        set(Device.class, null, "sImei", "");
    }

    @Test
    public void idsOnlyAfterPrivacyAndPhonePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        set(PrivacyManager.class, PrivacyManager.getInstance(), "agreed", false);
        // Privacy is forced to not agreed on the singleton just above, so this phase starts
        // refused whatever ran earlier in the process.
        clearImei();
        ShadowTelephonyManager tm = shadowOf(app.getSystemService(TelephonyManager.class));
        // Two slots with an IMEI only in slot 0; the last phase drops to one slot to reach the
        // fallback.
        tm.setPhoneCount(2);
        tm.setImei(0, "868000000000001");
        // The permission is granted before the privacy check, so the empty answers below come from
        // the missing agreement alone.
        shadowOf(app).grantPermissions(PHONE);
        HashMap params = new HashMap();
        UrlHelpers.appendDeviceParams(app, params);
        assertEquals("", params.get("vaid"));
        assertEquals("", Device.getImei(app));
        assertNull(Device.getDeviceAvalidIds(app));
        // Nothing may have been written to the id preferences while privacy is not agreed.
        IdPreferences prefs = new IdPreferences(app);
        assertNull(prefs.getString("vaid", null));

        VivoUnionSDK.onPrivacyAgreed(app);
        // With privacy agreed, a denied permission still gives an empty IMEI. Granting it again
        // makes the very next call return the slot-0 value, so the denied answer was not kept.
        shadowOf(app).denyPermissions(PHONE);
        assertEquals("", Device.getImei(app));
        shadowOf(app).grantPermissions(PHONE);
        assertEquals("868000000000001", Device.getImei(app));
        // The ids fetched now must also be saved to IdPreferences. Calling appendDeviceParams
        // again on the same map replaces the empty vaid it put there before.
        OaidIdInfo ids = (OaidIdInfo) Device.getDeviceAvalidIds(app);
        assertFalse(ids.getVaid().isEmpty());
        assertEquals(ids.getVaid(), prefs.getString("vaid", null));
        assertEquals(ids.getOaid(), prefs.getString("oaid", null));
        UrlHelpers.appendDeviceParams(app, params);
        assertEquals(ids.getVaid(), params.get("vaid"));

        // One slot and no source answers: the fallback, which API 29+ reports as "".
        clearImei();
        tm.setPhoneCount(1);
        assertEquals(ImeiUtis.DEFAULT_IMEI, ImeiUtis.getImei(app));
        assertEquals("", Device.getImei(app));
    }
}
