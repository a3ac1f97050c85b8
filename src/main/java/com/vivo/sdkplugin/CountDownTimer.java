/*
 * Countdown timer that ticks every countDownInterval until millisInFuture has passed and then
 * calls onFinish. The loop runs in CountDownHandler, which reads deadline, cancelled and
 * countDownInterval while holding the timer's lock.
 */
package com.vivo.sdkplugin;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountDownTimer
{

    static final int MSG = 1;

    private final long millisInFuture;

    boolean cancelled = false;

    final long countDownInterval;

    long deadline;

    /**
     * Created by the field initialiser with the no-argument Handler constructor, so it uses the
     * looper of the thread that constructs the timer.
     */
    private Handler handler = new CountDownHandler(this);

    public CountDownTimer(long millisInFuture, long countDownInterval)
    {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized final void cancel()
    {
        this.cancelled = true;
        this.handler.removeMessages(MSG);
    }

    public synchronized final CountDownTimer start()
    {
        this.cancelled = false;
        // A zero or negative duration finishes at once on the calling thread, and no tick is ever
        // sent.
        if (this.millisInFuture <= 0L)
        {
            onFinish();
            return this;
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        this.deadline = (SystemClock.elapsedRealtime() + this.millisInFuture);
        this.handler.sendMessage(this.handler.obtainMessage(MSG));
        return this;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

}
