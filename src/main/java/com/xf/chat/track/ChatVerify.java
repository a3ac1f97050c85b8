/*
 * Runs the phone check for a player in requests to the URLs in XFHttpUrl. verify asks for the
 * status on a worker thread and opens the dialog on the UI thread only when the verified flag is
 * false or missing; the dialog's buttons go through call, which posts on a new thread and applies
 * the answer on the UI thread, and post builds the form body and parses the reply. Nothing is kept
 * between calls beyond what the dialog's views hold.
 */
package com.xf.chat.track;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.vivo.srtt.cjby.vivo.R;
import com.xf.chat.track.utlis.XFHttpUrl;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Asks the verification server whether the player has verified a phone number; if not, a dialog
 * asks for the number and the code sent to it. Answers are JSON: status gives {"verified":bool},
 * send-code and verify-code give {"code":int,"msg":text} with code 0 on success.
 */
public class ChatVerify {

    private static final String TAG = "ChatVerify";

    public static void verify(final Activity activity, final String openId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A reply without a verified field counts as unverified; a failed request or
                    // unreadable reply is only logged, so no dialog appears.
                    if (!post(XFHttpUrl.status, "openId", openId).optBoolean("verified")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                show(activity, openId);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG, "status failed", e);
                }
            }
        }).start();
    }

    /**
     * The dialog cannot be cancelled: only a right code closes it.
     */
    private static void show(final Activity activity, final String openId) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.chat_verify_dialog);
        dialog.setCancelable(false);
        final TextView phone = dialog.findViewById(R.id.chat_verify_phone);
        final TextView code = dialog.findViewById(R.id.chat_verify_code);
        final TextView msg = dialog.findViewById(R.id.chat_verify_msg);
        dialog.findViewById(R.id.chat_verify_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button passes no dialog, so its answer only ever updates the message
                // line; the phone text is read here on the UI thread, before the worker starts.
                call(activity, msg, null, XFHttpUrl.send_code, "openId", openId, "phone", phone.getText().toString());
            }
        });
        dialog.findViewById(R.id.chat_verify_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button passes the dialog, so only a right code can close it.
                call(activity, msg, dialog, XFHttpUrl.verify_code, "openId", openId, "phone", phone.getText().toString(),
                        "code", code.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * Posts off the main thread, then shows the server's message, or closes the dialog (when
     * given) on success.
     */
    private static void call(final Activity activity, final TextView msg, final Dialog dialog, final String url, final String... params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Network I/O stays off the UI thread, where Android rejects it with
                    // NetworkOnMainThreadException; the reply is applied inside runOnUiThread
                    // because the views belong to that thread.
                    final JSONObject answer = post(url, params);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing code reads as -1 and so counts as failure; a missing msg
                            // sets the message line to an empty string.
                            if (dialog != null && answer.optInt("code", -1) == 0) {
                                dialog.dismiss();
                            } else {
                                msg.setText(answer.optString("msg"));
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, url + " failed", e);
                }
            }
        }).start();
    }

    /**
     * Posts the names and values (alternating) as a form and reads the JSON answer.
     */
    private static JSONObject post(String url, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // Only values are URL-encoded, names go as given: ("openId", "o 1", "phone", "138")
            // gives openId=o+1&phone=138.
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST with the form as its
        // body.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token; an error status throws from
            // getInputStream and an empty body throws from next, both reaching the callers' catch.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
