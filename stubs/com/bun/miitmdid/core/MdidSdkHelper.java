package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the device-id service (outside code). It answers at once with ids derived from this
 * device's ANDROID_ID: the OAID for the device, the VAID for the device and the calling app.
 */
public class MdidSdkHelper {
    /** The call was taken and the listener has been answered. */
    public static final int INIT_OK = 1008610;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = uuid("oaid:" + androidId);
        final String vaid = uuid("vaid:" + androidId + ":" + context.getPackageName());
        listener.OnSupport(androidId != null, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }
        });
        return INIT_OK;
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
