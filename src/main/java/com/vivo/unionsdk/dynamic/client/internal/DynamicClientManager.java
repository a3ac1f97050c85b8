/*
 * Process-wide singleton that holds the client, context, H5 flag and version handed to init; the
 * getters read them back. Before init, getContext is null, isH5Model is false and getVersion falls
 * back to the built-in SDK version.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.core.DynamicSdkManager;
import com.vivo.unionsdk.open.shared.ISdkClient;

public class DynamicClientManager {

    private ISdkClient client;
    private Context context;
    private boolean h5Model;
    private String version;

    public static DynamicClientManager getInstance() {
        return DynamicClientManagerHolder.INSTANCE;
    }

    private DynamicClientManager() {

    }

    public void init(Context context, ISdkClient client, boolean h5Model, String version) {
        this.client = client;
        this.context = context;
        this.h5Model = h5Model;
        this.version = version;
    }

    public boolean isH5Model() {
        return h5Model;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A null or empty stored version yields DynamicSdkManager.SDK_VERSION instead.
     */
    public String getVersion() {
        return TextUtils.isEmpty(version) ? DynamicSdkManager.SDK_VERSION : version;
    }

    /**
     * The holder class is only initialized on the first getInstance, and class initialization
     * creates INSTANCE exactly once even with concurrent callers.
     */
    private static class DynamicClientManagerHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DynamicClientManager INSTANCE = new DynamicClientManager();
    }
}
