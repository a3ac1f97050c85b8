/*
 * Sends SDK events to StatsUploader after stamping each with a package name and an id type.
 */
package com.vivo.unionsdk.report;

import android.content.Context;

import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.stats.StatsUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports one SDK event: its params with the reporting package and id type, through StatsUploader.
 * The short form takes the id type of the client in use: 1 for h5, 0 for native.
 */
public class EventReporter {

    public static void report(HashMap params, Context context) {
        // The caller's own package is the reporting one, and no extra map is passed.
        report(params, context, DynamicClientManager.getInstance().isH5Model() ? 1 : 0, context.getPackageName(), null);
    }

    public static void report(HashMap params, Context context, int idType, String packageName, Map extra) {
        // Works on a copy, so the caller's map is untouched; pkgName and idType overwrite any keys
        // of the same name in params.
        HashMap<String, String> event = new HashMap<String, String>(params);
        event.put("pkgName", packageName);
        event.put("idType", String.valueOf(idType));
        StatsUploader.report(event, context);
    }
}
