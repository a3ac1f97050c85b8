/*
 * Caches device identifiers in static fields. getImei looks up the IMEI through ImeiUtis and
 * handles ImeiUtis.DEFAULT_IMEI according to the Android version. getProductName caches
 * Helpers.getProductName. getDeviceAvalidIds fetches the MIIT ids and copies vaid, plus oaid for
 * OaidIdInfo results, into IdPreferences.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.ids.IdPreferences;
import com.vivo.unionsdk.ids.OaidIdInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.open.MiitIds;

public class Device {
    public static final String TAG = "Device";
    private static String sImei = "";
    private static String sProductName = "";

    public static String getImei(Context context) {
        // Only an empty cache triggers a lookup, so a non-empty value is reused for the rest of
        // the process.
        if (TextUtils.isEmpty(sImei)) {
            Log.i(TAG, "getImei, try to get imei..");
            sImei = ImeiUtis.getImei(context);
        }
        // Below Android Q, an empty result is replaced by DEFAULT_IMEI and cached, so later calls
        // skip the lookup. From Q on, DEFAULT_IMEI is reported as "" while the cache keeps it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (TextUtils.isEmpty(sImei)) {
                sImei = ImeiUtis.DEFAULT_IMEI;
            }
        } else if (ImeiUtis.DEFAULT_IMEI.equals(sImei)) {
            return "";
        }
        return sImei;
    }

    /**
     * True only for a non-empty id that differs from DEFAULT_IMEI.
     */
    public static boolean isNormal(String id) {
        return !TextUtils.isEmpty(id) && !ImeiUtis.DEFAULT_IMEI.equals(id);
    }

    public static String getProductName() {
        if (TextUtils.isEmpty(sProductName)) {
            sProductName = Helpers.getProductName();
        }
        return sProductName;
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        IdInfo ids = null;
        try {
            ids = MiitIds.getDeviceAvalidIds(context);
            IdPreferences sp = new IdPreferences(context);
            sp.putString("vaid", ids.getVaid());
            if (ids instanceof OaidIdInfo) {
                sp.putString("oaid", ((OaidIdInfo) ids).getOaid());
            }
        } catch (Exception e) {
            Log.e(TAG, "getDeviceAvalidIds Exception : " + e.toString());
        }
        // Null if MiitIds throws, or if it returns null, because getVaid then throws
        // NullPointerException. If only the preference writes fail, the fetched ids are still
        // returned.
        return ids;
    }
}
