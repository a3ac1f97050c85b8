/*
 * Process-wide static holder for one Context and a LayoutInflater bound to it. init must run
 * before getResources, which dereferences the stored context.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.vivo.unionsdk.dynamic.client.hook.PluginContextWrapper;

public class ContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static LayoutInflater inflater;

    public static void init(Context context) {
        ContextHolder.context = context;
        // For a PluginContextWrapper the inflater is taken from its base context, then
        // cloneInContext binds the copy to the wrapper itself.
        inflater = LayoutInflater.from(
                (context instanceof PluginContextWrapper) ? ((PluginContextWrapper) context).getBaseContext() : context)
                .cloneInContext(ContextHolder.context);
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static Context getContext() {
        return context;
    }
}
