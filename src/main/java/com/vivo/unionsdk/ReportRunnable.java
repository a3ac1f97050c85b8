/*
 * Periodic tick that folds elapsed time into the stored duration, restarts the timer's clock and
 * posts itself again.
 */
package com.vivo.unionsdk;

class ReportRunnable implements Runnable {
    final IdReportTimer timer;

    ReportRunnable(IdReportTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.accumulateDuration();
        timer.startTimeMillis = System.currentTimeMillis();
        timer.scheduleNextReport();
    }
}
