/*
 * Reports whether the same url was already passed in within the last second.
 */
package com.vivo.unionsdk.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class DoubleCallInterceptor {
    private static final long INTERVAL = 1000;
    private static Map mLastCall = new HashMap();

    public static boolean intercept(String url) {
        Long lastCallTime = (Long) mLastCall.get(url);
        long currentTime = SystemClock.elapsedRealtime();
        // The time is stored even for intercepted calls, so after a call at 0 ms, calls at 600 and
        // 1400 ms are both intercepted.
        mLastCall.put(url, currentTime);
        return lastCallTime != null && lastCallTime.longValue() + INTERVAL > SystemClock.elapsedRealtime();
    }
}
