/*
 * Runs SafetyTask work either on the Android main thread through one shared Handler or on a shared
 * worker pool. The static block builds the thread factory, the executor and the main-looper
 * Handler once, before any method can use them.
 */
package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import dalvik.system.DexClassLoader;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    public static String THREAD_PREFIX;
    public static ThreadFactory sThreadFactory;
    static AtomicInteger sThreadCount;
    public static Executor sExecutor;
    private static Handler sMainHandler;

    static {
        if (ThreadUtils.class.getClassLoader() instanceof DexClassLoader) {
            THREAD_PREFIX = "vust-n-";
        } else {
            THREAD_PREFIX = "vust-";
        }
        sThreadCount = new AtomicInteger(0);
        sThreadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Threads are named the prefix plus a count that starts at 1.
                return new Thread(runnable, THREAD_PREFIX + sThreadCount.incrementAndGet());
            }
        };

        // Nothing is queued: up to 16 threads run, one is kept, and extras end after 60 idle
        // seconds. A task that arrives while 16 are busy is rejected by the default policy.
        sExecutor = new ThreadPoolExecutor(1, 16, 60L, TimeUnit.SECONDS, new SynchronousQueue(), sThreadFactory);
        sMainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnUiThread(SafetyTask task) {
        sMainHandler.post(task);
    }

    public static void runOnUiThread(long delay, SafetyTask task) {
        sMainHandler.postDelayed(task, delay);
    }

    /**
     * Drops only still-pending posts of this same task instance.
     */
    public static void removeFromUiThread(SafetyTask task) {
        sMainHandler.removeCallbacks(task);
    }

    public static void runOnWorkerThread(SafetyTask task) {
        sExecutor.execute(task);
    }
}
