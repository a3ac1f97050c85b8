package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.vivo.unionsdk.dynamic.client.internal.ContextResources;

/**
 * The host context as the SDK's own code sees it: the resources follow the host's current
 * configuration through ContextResources.
 */
public class PluginContextWrapper extends ContextWrapper {
    private Resources resources;

    public PluginContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            Resources base = getBaseContext().getResources();
            resources = new ContextResources(getBaseContext(), base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }
        return resources;
    }
}
