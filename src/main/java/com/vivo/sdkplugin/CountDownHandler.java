/*
 * Drives CountDownTimer one message at a time. Each message compares the deadline with
 * elapsedRealtime and then either finishes, waits out a final short gap without a tick, or ticks
 * and schedules the next aligned tick. A cancelled timer ends the chain.
 */
package com.vivo.sdkplugin;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountDownHandler extends Handler
{
    final CountDownTimer timer;
    CountDownHandler(CountDownTimer timer) {
        this.timer=timer;
    }

    @Override
    public void handleMessage(Message msg)
    {
        synchronized (timer)
        {
            if (timer.cancelled) {
                return;
            }
            long millisLeft = timer.deadline - SystemClock.elapsedRealtime();
            if (millisLeft <= 0L)
            {
                timer.onFinish();
            }
            else if (millisLeft < timer.countDownInterval)
            {
                sendMessageDelayed(obtainMessage(CountDownTimer.MSG), millisLeft);
            }
            else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // skip any intervals already overrun while onTick ran
                long delay;
                // Example: with a 30000 ms interval and an onTick taking 70000 ms, delay starts at
                // -40000 and becomes -10000, then 20000, so the next tick lands on the interval
                // grid.
                for (delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime(); delay < 0L; delay += timer.countDownInterval);

                sendMessageDelayed(obtainMessage(CountDownTimer.MSG), delay);
            }
            return;
        }
    }
}
