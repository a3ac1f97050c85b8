/*
 * Converts strings to and from Base64 text with android.util.Base64. If UTF-8 encoding is
 * unavailable, it returns the input unchanged.
 */
package com.vivo.unionsdk.utils;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    private static final String TAG = "Base64Util";

    public static String encodeToString(String sourceStr) {
        try {
            // DEFAULT wraps the output with line breaks.
            return Base64.encodeToString(sourceStr.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            Log.d(TAG, "encodeToString exception: " + e.toString());
            return sourceStr;
        }
    }

    public static String decodeToString(String sourceStr) {
        try {
            // The decoded bytes become a String in the platform default charset; Base64.decode
            // throws IllegalArgumentException on malformed input, and this method does not catch
            // it.
            return new String(Base64.decode(sourceStr.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            Log.d(TAG, "decodeToString exception: " + e.toString());
            return sourceStr;
        }
    }
}
