/*
 * Lazily makes one shared holder, under the class lock, so concurrent first calls still get one
 * instance.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one handler the SDK's report timers post to, on the main looper.
 */
public class HandlerHolder {
    private static HandlerHolder sInstance;

    /**
     * Built on the main looper whatever thread calls, so posted timers run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HandlerHolder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HandlerHolder();
        }
        return sInstance;
    }

    public Handler getHandler() {
        return handler;
    }
}
