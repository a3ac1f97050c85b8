/*
 * One static timestamp, guarded by the class lock, is shared by every caller, so an accepted click
 * on any view holds back clicks on all views for the next second.
 */
package plugin.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

/**
 * Lets a click through only when the last one let through is at least MIN_INTERVAL ms old, so a
 * double tap acts once.
 */
public class FastClick {
    private static final long MIN_INTERVAL = 1000L;
    /**
     * Starting one interval back lets the first click through even when elapsedRealtime is below
     * 1000 ms.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * True when the click may proceed.
     */
    public static synchronized boolean isFastClick(Context context, View view) {
        long now = SystemClock.elapsedRealtime();
        // A refused click leaves the timestamp as is: after a pass at 5000, a click at 5600 fails
        // and one at 6000 passes.
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
