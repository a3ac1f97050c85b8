/*
 * Measures elapsed time in sessions and reports it, along with device-id events, through a shared
 * handler. start fetches the handler once and calls requestDeviceIds, which sends any stored
 * duration, starts the clock, asks for device ids and schedules a five-minute tick. pause folds
 * elapsed time into DurationStore and cancels ticks; resume restarts the clock and ticks; stop
 * folds the time and sends the total at once. idType picks which pair of event keys is used.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.os.Handler;

import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.report.HandlerHolder;

import java.util.HashMap;

public class IdReportTimer {
    Context context;
    int idType;
    /**
     * True until requestDeviceIds runs, and set back to true by stop.
     */
    private boolean idle = true;
    private Handler handler;
    private Runnable reportRunnable;
    private boolean paused = false;
    long startTimeMillis = 0L;

    public IdReportTimer(Context context, int idType) {
        this.context = context;
        this.idType = idType;
        this.reportRunnable = new ReportRunnable(this);
    }

    public void start() {
        // Because the handler is only assigned here, start runs its body once, and every other
        // public method returns early until it has.
        if (handler == null) {
            handler = HandlerHolder.getInstance(context).getHandler();
            requestDeviceIds();
        }
    }

    public void requestDeviceIds() {
        if (handler == null) return;
        idle = false;
        // A duration left from an earlier session is sent and cleared before the clock is reset,
        // so it is never mixed into the new one.
        reportCachedDuration();
        startTimeMillis = System.currentTimeMillis();

        // idType 0 uses keys 024 and 025; any other value uses 108 and 109.
        if (idType == 0) {
            HashMap map = new HashMap();
            map.put("startTime", String.valueOf(System.currentTimeMillis()));
            map.put("key", "024");
            map.put("value", "--");
            MiitIds.getDeviceIdsWithCallback(context, new StartIdsCallback(this, map));
        } else {
            HashMap map = new HashMap();
            map.put("startTime", String.valueOf(System.currentTimeMillis()));
            map.put("key", "108");
            map.put("value", "--");
            MiitIds.getDeviceIdsWithCallback(context, new ResumeIdsCallback(this, map));
        }

        scheduleNextReport();
    }

    public void pause() {
        // The paused flag makes a repeated pause, or a resume without a pause, do nothing.
        if (handler == null || paused) return;
        paused = true;
        cancelScheduled();
        accumulateDuration();
        // Zeroing the start makes any later accumulateDuration skip, so time spent paused is never
        // counted.
        startTimeMillis = 0L;
    }

    public void resume() {
        if (handler == null || !paused) return;
        paused = false;
        // The clock restarts at this moment, and ticks are scheduled again.
        startTimeMillis = System.currentTimeMillis();
        scheduleNextReport();
    }

    public void stop() {
        if (handler == null) return;
        cancelScheduled();
        idle = true;
        accumulateDuration();
        reportCachedDuration();
    }

    public boolean isIdle() {
        return idle;
    }

    private void reportCachedDuration() {
        long duration = DurationStore.getInstance(context).getDuration(0L);
        if (duration > 0) {
            if (idType == 0) {
                HashMap map = new HashMap();
                map.put("startTime", String.valueOf(System.currentTimeMillis()));
                map.put("key", "025");
                map.put("value", String.valueOf(duration));
                EventReporter.report(map, context, idType, context.getPackageName(), null);
            } else {
                HashMap map = new HashMap();
                map.put("startTime", String.valueOf(System.currentTimeMillis()));
                map.put("key", "109");
                map.put("value", String.valueOf(duration));
                EventReporter.report(map, context, idType, context.getPackageName(), null);
            }
            DurationStore.getInstance(context).clearDuration();
        }
    }

    /**
     * Example: a start of 1000 and a current time of 61000 add 60000 ms. A zero start adds
     * nothing, whatever the current time.
     */
    final void accumulateDuration() {
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 0 && startTimeMillis > 0) {
            DurationStore.getInstance(context).addDuration(duration);
        }
    }

    final void scheduleNextReport() {
        if (handler != null) {
            // The same runnable object is always posted, so one removeCallbacks call clears every
            // pending tick.
            handler.postDelayed(reportRunnable, 300000L);
        }
    }

    private void cancelScheduled() {
        if (handler != null) {
            handler.removeCallbacks(reportRunnable);
        }
    }
}
