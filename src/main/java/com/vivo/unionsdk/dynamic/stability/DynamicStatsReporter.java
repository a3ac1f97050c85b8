/*
 * Static helpers that turn load, update, failure and crash events into string maps tagged with a
 * numeric key code, then hand them to StatsUploader.report. Each call builds a fresh map, and
 * numbers are converted with String.valueOf. reportUpdateState uses the other report overload,
 * passing the code and a key/value array instead of a map.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.stats.StatsUploader;

import java.util.HashMap;

public class DynamicStatsReporter {

    public static void reportBrokenLog(Context context, String log) {
        HashMap<String, String> map = new HashMap<>();
        // The log text is sent unchanged under broken_log, with no trimming or size limit here.
        map.put("key", "9047");
        map.put("broken_log", log);
        StatsUploader.report(map, context);
    }

    /**
     * loadTime must be non-null; only loadTimeMain and loadTimeTotal are sent.
     */
    public static void reportLoadTime(Context context, int loadResult, LoadTime loadTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "9045");
        map.put("update_result", String.valueOf(loadResult));
        map.put("load_time", String.valueOf(loadTime.loadTimeMain));
        map.put("total_load_time", String.valueOf(loadTime.loadTimeTotal));
        StatsUploader.report(map, context);
    }

    public static void reportUpdateState(Context context, int state) {
        // The array alternates names and values, here the single pair update_state and the state
        // number.
        StatsUploader.report(context, "9048", new String[]{"update_state", String.valueOf(state)});
    }

    public static void reportUpdateResult(Context context, int updateResult, String updateVersion, int updateSource) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "9046");
        map.put("update_result", String.valueOf(updateResult));
        // updateVersion goes into the map as given, even when null.
        map.put("update_version", updateVersion);
        map.put("update_source", String.valueOf(updateSource));
        StatsUploader.report(map, context);
    }

    public static void reportUpdateVersion(Context context, String updateVersion) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "9052");
        map.put("update_version", updateVersion);
        StatsUploader.report(map, context);
    }

    public static void reportFailureReason(Context context, int result, int reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "9051");
        map.put("result", String.valueOf(result));
        map.put("reason", String.valueOf(reason));
        StatsUploader.report(map, context);
    }

    /**
     * Plain mutable timing holder; the two init times appear only in toString, not in any report
     * built above.
     */
    public static class LoadTime {
        public long initTimeMain;
        public long initTimeTotal;
        public long loadTimeMain;
        public long loadTimeTotal;

        @Override
        public String toString() {
            return "LoadTime{" +
                    "loadTimeTotal=" + loadTimeTotal +
                    ", loadTimeMain=" + loadTimeMain +
                    ", initTimeTotal=" + initTimeTotal +
                    ", initTimeMain=" + initTimeMain +
                    '}';
        }
    }
}
