/*
 * Starts the SDK and hands out the client that every call goes through. initSdk installs crash
 * handling, loads the common config, builds the client from the app type and then initialises it.
 * Until initSdk has set client, getClient returns a degrade client made on first use and kept.
 * reportLoginResult sends a login event and starts playtime control, reading webLoginSwitch from
 * the config that initSdk loaded.
 */
package com.vivo.unionsdk.dynamic.core;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.unionsdk.CrashHandler;
import com.vivo.unionsdk.assist.AssistManager;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.core.AppStateManager;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.CrashManager;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.report.EventReporter;

import java.util.HashMap;

/**
 * Starts the SDK and holds its client. Before init every call goes to the degrade client.
 */
public class DynamicSdkManager {
    public static final String SDK_VERSION = "4.7.6.3";

    private static final DynamicSdkManager INSTANCE = new DynamicSdkManager();

    private final IClientPolicy clientPolicy = new ClientPolicyImpl();
    private ISdkClient client;
    private ISdkClient degradeClient;

    public static DynamicSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * configInfo must not be null: its app type picks the client kind, and toMap gives the options
     * passed on. If a step before the client is built throws, getClient keeps returning the
     * degrade client.
     */
    public void initSdk(Context context, String appKey, VivoConfigInfo configInfo) {
        CrashHandler.install(context);
        CrashManager.getInstance().init(context);
        ConfigManager.getInstance().loadConfig(context);
        client = clientPolicy.createClient(context, SDK_VERSION, new SparseArray(), configInfo.getAppType());
        AppStateManager.getInstance().init(context);
        client.initSdk(context, appKey, configInfo.toMap(), null, null);
    }

    public void registerInitCallback(SdkInitCallback callback) {
        AssistManager.getInstance().setInitCallback(callback);
    }

    public ISdkClient getClient() {
        if (client != null) {
            return client;
        }
        // Made once on first need and then reused; after initSdk sets client it is no longer
        // returned.
        if (degradeClient == null) {
            degradeClient = clientPolicy.createDegradeClient(null);
        }
        return degradeClient;
    }

    /**
     * Reports the game's login and starts playtime control for the player; the common config's
     * webLoginSwitch "false" turns the web login page on for when the time is up.
     */
    public void reportLoginResult(Context context, String openId, String sid) {
        HashMap params = new HashMap();
        params.put("key", "login");
        params.put("openid", openId);
        params.put("sid", sid);
        EventReporter.report(params, context);
        // The third argument is false only when the config value is exactly "false"; a missing key
        // reads as "true" and gives true.
        AntiAddictionManager.getInstance().start(context, openId,
                !"false".equals(ConfigManager.getInstance().getConfig("webLoginSwitch", "true")));
    }
}
