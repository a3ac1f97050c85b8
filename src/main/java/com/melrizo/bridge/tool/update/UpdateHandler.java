/*
 * Starts an app update from a URL. update spawns a worker thread that downloads into update.apk in
 * the app's files directory and reports whole percents to Lua as it goes. It then posts to the
 * main thread an install intent that points at that file through UpdateFileProvider. init must run
 * first, since both threads read the static context.
 */
package com.melrizo.bridge.tool.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melrizo.bridge.message.JavaMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.melrizo.bridge.define.LogDefine.LOG_TAG;

/**
 * Downloads a new apk into the app's storage, tells Lua the progress in percent, and hands the
 * file to the package installer.
 */
public class UpdateHandler {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    /**
     * The download runs on its own thread; the installer is started on the main thread. A failed
     * download is only logged.
     */
    public static void update(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name is fixed, so each update replaces the previous download.
                final File file = new File(context.getFilesDir(), "update.apk");
                try {
                    download(url, file);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "update failed: " + url, e);
                    // Returning here skips the install.
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The authority is the package name plus ".update", and the last segment
                        // is the file name, which UpdateFileProvider.openFile resolves back to
                        // this file.
                        intent.setDataAndType(Uri.parse("content://" + context.getPackageName() + ".update/" + file.getName()),
                                UpdateFileProvider.APK_TYPE);
                        // The read grant lets the installer open the link. NEW_TASK is needed
                        // because the stored context may be a non-activity context.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    private static void download(String url, File file) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + conn.getResponseCode());
        }
        // This is kept as a long so that done * 100 below cannot overflow an int on large files.
        long total = conn.getContentLength();
        long done = 0;
        int sent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                // Example: with total 20000, reads of 8192 bytes give 40, then 81, then 100 after
                // the last 3616 bytes. A percent is sent only when it rises, so Lua gets at most
                // one message per step.
                int percent = (int) (done * 100 / total);
                if (percent > sent) {
                    sent = percent;
                    JavaMessage.CallLuaGL(JavaMessage.UPDATE_PROGRESS, String.valueOf(percent));
                }
            }
        }
    }
}
