package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {
    // SKELETON: filled in its issue

    public static HandlerHolder getInstance(Context context) {
        return new HandlerHolder();
    }

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
