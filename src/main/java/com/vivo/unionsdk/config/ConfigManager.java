/*
 * Keeps the server's common config. loadConfig stores the context, then on a worker thread reads
 * the whole response as one JSON object and copies each entry into SdkPreferences. getConfig reads
 * back through the stored context. The entries persist, so once loadConfig has run, getConfig can
 * serve values from an earlier run before the new load lands.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.SdkPreferences;
import com.vivo.unionsdk.UrlUtils;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Scanner;

/**
 * The common config: loadConfig fetches it from commonConfigUrl, a flat JSON object of string
 * entries, into SdkPreferences; getConfig reads what was stored, from this run or an earlier one.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * Static via the singleton, so the context stays for the life of the process once loadConfig
     * sets it.
     */
    private Context context;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads on a worker thread. A failed request keeps the stored config.
     */
    public void loadConfig(Context context) {
        // Set before the task is queued, so getConfig works at once on what is already stored.
        this.context = context;
        final SdkPreferences prefs = SdkPreferences.getInstance(context);
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(UrlUtils.commonConfigUrl).openConnection();
                    try {
                        // The \A delimiter makes next() return the whole stream as one token.
                        JSONObject config = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                        for (Iterator keys = config.keys(); keys.hasNext(); ) {
                            String key = (String) keys.next();
                            // Entries are written one by one. Keys absent from the response keep
                            // their old values, and a failure midway leaves the earlier keys
                            // already updated.
                            prefs.setCommonConfig(key, config.getString(key));
                        }
                        // The update time is stamped only after every entry has been stored.
                        prefs.setConfigLastUpdate(System.currentTimeMillis());
                    } finally {
                        // finally releases the connection after success and after a parse failure
                        // alike.
                        conn.disconnect();
                    }
                } catch (IOException | JSONException e) {
                    // Only IO and JSON errors are caught; the stored config stays as it was, apart
                    // from entries already written.
                    Log.e("ConfigManager", "load common config failed", e);
                }
            }
        });
    }

    /**
     * Returns defValue until a context is known, and for keys the config never held.
     */
    public String getConfig(String key, String defValue) {
        return context == null ? defValue : SdkPreferences.getInstance(context).getCommonConfig(key, defValue);
    }
}
