/*
 * Keeps one running total under the "duration" key of a private preferences file. Every
 * getInstance call makes a new wrapper, and the platform hands them all the same file, so totals
 * add up across instances.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The playtime banked by IdReportTimer and not yet reported, kept in its own preferences file so
 * that it outlives the process.
 */
public class DurationStore {
    private final SharedPreferences prefs;

    private DurationStore(Context context) {
        prefs = context.getSharedPreferences("prefs_union_duration", Context.MODE_PRIVATE);
    }

    public static DurationStore getInstance(Context context) {
        return new DurationStore(context);
    }

    public long getDuration(long defValue) {
        return prefs.getLong("duration", defValue);
    }

    public void clearDuration() {
        prefs.edit().remove("duration").apply();
    }

    public void addDuration(long duration) {
        // The read defaults to 0, so the first add stores just the given amount. For example, a
        // stored 300 plus 200 writes 500; apply writes to disk asynchronously.
        prefs.edit().putLong("duration", getDuration(0L) + duration).apply();
    }
}
