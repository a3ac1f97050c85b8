/*
 * Static helpers with no shared state: vendor and class-loader checks, system properties read
 * through reflection, lenient int parsing, hex encoding and ending the process.
 */
package com.vivo.unionsdk.utils;

import android.os.Build;
import android.os.Process;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

public class Helpers {
    private static final String TAG = "Helpers";

    /**
     * Ends the whole process: the kill first, then the VM exit for a runtime that outlives it.
     */
    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static boolean isVivoMobile() {
        // Either the manufacturer or the brand matching, in any letter case, is enough.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * True when the SDK runs from a dynamically loaded dex, as ThreadUtils tells its threads apart.
     */
    public static boolean isDynamicEnv() {
        return Helpers.class.getClassLoader() instanceof DexClassLoader;
    }

    public static int stringToInt(String value, int defValue) {
        // Any parse failure, null included, gives defValue: stringToInt("1004", -1) is 1004, while
        // stringToInt(null, -1) and stringToInt("abc", -1) are -1.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static String getProductName() {
        // Falls back to Build.MODEL when the property is empty or cannot be read.
        return getSystemProperties("ro.vivo.market.name", Build.MODEL);
    }

    /**
     * Reads a system property through the hidden SystemProperties.get; an empty or unreadable
     * value gives defValue.
     */
    public static String getSystemProperties(String key, String defValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // The hidden method is static, so invoke gets a null receiver; defValue is also passed
            // to it as its own default.
            String value = (String) get.invoke(null, key, defValue);
            return value == null || value.isEmpty() ? defValue : value;
        } catch (Exception e) {
            Log.e(TAG, "getSystemProperties error: " + e);
            return defValue;
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes positive and each byte is padded to two
            // digits: {0x0a, (byte) 0xff} gives "0aff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
