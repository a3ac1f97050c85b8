package com.vivo.unionsdk.dynamic.version;

import android.content.Context;

import com.vivo.unionsdk.SdkPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkVersionManagerTest {

    @Test
    public void revokedVersionsStayRevokedAndLoseTheirInfo() {
        Context app = RuntimeEnvironment.getApplication();
        SdkPreferences prefs = SdkPreferences.getInstance(app);
        for (String version : new String[]{"4.8.0.0", "4.8.1.0"}) {
            SdkVersionInfo info = new SdkVersionInfo();
            info.key = version;
            prefs.setSdkVersionInfo(info);
        }
        SdkVersionManager.getInstance(app).revokeVersion("4.8.0.0");
        SdkVersionManager.getInstance(app).revokeVersion("4.8.1.1");
        SdkVersionManager manager = SdkVersionManager.getInstance(app);
        assertTrue(manager.isVersionRevoked("4.8.0.0") && manager.isVersionRevoked("4.8.1.1"));
        assertFalse(manager.isVersionRevoked("4.8.1.0"));
        assertNull(prefs.getSdkVersionInfo("4.8.0.0"));
        assertEquals("4.8.1.0", prefs.getSdkVersionInfo("4.8.1.0").key);
    }
}
