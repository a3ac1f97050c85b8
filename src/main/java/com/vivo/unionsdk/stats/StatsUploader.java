/*
 * Forwards event maps to GameService.report, and builds one from a key and name, value pairs when
 * asked.
 */
package com.vivo.unionsdk.stats;

import android.content.Context;

import com.acme.gameservice.GameService;

import java.util.HashMap;

/**
 * Hands each stats event to the game service, which uploads it.
 */
public class StatsUploader {

    public static void report(HashMap<String, String> params, Context context) {
        GameService.getInstance().report(params);
    }

    /**
     * params are name, value pairs.
     */
    public static void report(Context context, String key, String[] params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", key);
        // Pairs are read two at a time, and an odd last entry is dropped: ["a","1","b"] gives a=1
        // only. A pair named "key" replaces the key set above.
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        report(map, context);
    }
}
