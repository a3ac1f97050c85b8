/*
 * Installs a process-wide uncaught exception handler. It records crashes from threads whose names
 * start with the SDK thread prefix, releases assist resources outside H5 mode, and may kill the
 * process for a SecurityException. install must run with a Context, and the previously installed
 * default handler receives every crash this handler does not end itself.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.assist.AssistManager;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.dynamic.stability.CrashManager;
import com.vivo.unionsdk.utils.ThreadUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler sInstance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context appContext;

    private CrashHandler() {
    }

    public static void install(Context context) {
        sInstance.registerHandler(context);
    }

    private void registerHandler(Context context) {
        appContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Skips re-registration when this handler is already the default, so a repeated install
        // cannot make it its own delegate and recurse.
        if (!(currentHandler instanceof CrashHandler)) {
            defaultHandler = currentHandler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String name = thread.getName();
        boolean unionCrash = name.startsWith(ThreadUtils.THREAD_PREFIX);
        if (unionCrash) {
            CrashManager.getInstance().recordCrash(ex, true);
        }

        // 非h5环境特殊处理
        if (!DynamicClientManager.getInstance().isH5Model()) {
            AssistManager.getInstance().releaseAll();
        }

        // 处理安全模式异常
        if (!handleSecurityException(ex)) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public boolean handleSecurityException(Throwable ex) {
        int i = 0;
        boolean handle = false;
        // Walks at most five links of the cause chain. For example, a RuntimeException wrapping a
        // SecurityException is matched on the second pass (i = 1), and the process is killed only
        // if the config switch reads exactly "true".
        while (i < 5 && ex != null) {
            String securityExitSwitch = ConfigManager.getInstance().getConfig("securityExitSwitch", "false");
            if (ex instanceof SecurityException && TextUtils.equals(securityExitSwitch, "true")) {
                Log.e("UnionCrashHandler", "exist for SecurityException----------", ex);
                Process.killProcess(Process.myPid());
                handle = true;
                break;
            }
            ex = ex.getCause();
            i++;
        }
        return handle;
    }
}
