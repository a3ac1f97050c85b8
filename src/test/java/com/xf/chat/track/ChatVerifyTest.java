/*
 * Drives the chat verification dialog end to end. The test starts the game and the local
 * verification server, asks the Lua bridge to verify a player, and then works the dialog as a user
 * would. waitFor polls a condition, sleeping between main-looper idles so that work on other
 * threads can progress and its UI effects get run.
 */
package com.xf.chat.track;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.acme.server.VerificationServer;
import com.melrizo.bridge.message.LuaMessage;
import com.vivo.srtt.cjby.vivo.GameRun;
import com.vivo.srtt.cjby.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatVerifyTest {

    /**
     * Returns the dialog that appears after ChatVerify. It returns null when nothing newer than
     * terms shows up within waitFor's limit.
     */
    private Dialog start(String openId) throws Exception {
        GameRun.start();
        Dialog terms = ShadowDialog.getLatestDialog();
        VerificationServer.start();
        LuaMessage.ChatVerify(openId);
        waitFor(() -> ShadowDialog.getLatestDialog() != terms);
        return ShadowDialog.getLatestDialog() == terms ? null : ShadowDialog.getLatestDialog();
    }

    private static boolean waitFor(BooleanSupplier done) throws Exception {
        // Up to 100 rounds of a 20 ms sleep and a looper idle, about two seconds in all. The final
        // check reports whether the condition was met, so callers can assert on it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    public void wrongCodeKeepsDialogRightCodeVerifies() throws Exception {
        Dialog d = start("p1");
        ((TextView) d.findViewById(R.id.chat_verify_phone)).setText("13800000000");
        d.findViewById(R.id.chat_verify_send).performClick();
        // Sending makes the server record a code for this phone; the test later reads that code
        // from CODES to type it in.
        assertTrue(waitFor(() -> VerificationServer.CODES.containsKey("13800000000")));
        TextView code = d.findViewById(R.id.chat_verify_code);
        TextView msg = d.findViewById(R.id.chat_verify_msg);
        code.setText("wrong");
        d.findViewById(R.id.chat_verify_ok).performClick();
        // A wrong code shows the error text and leaves the dialog open.
        assertTrue(waitFor(() -> msg.getText().toString().equals("验证码错误")));
        assertTrue(d.isShowing());
        // Only the server's own code closes the dialog and adds the openId to VERIFIED.
        code.setText(VerificationServer.CODES.get("13800000000"));
        d.findViewById(R.id.chat_verify_ok).performClick();
        assertTrue(waitFor(() -> !d.isShowing()));
        assertTrue(VerificationServer.VERIFIED.contains("p1"));
    }

    @Test
    public void verifiedPlayerSeesNoDialog() throws Exception {
        // A player already in VERIFIED gets no new dialog, so start returns null.
        VerificationServer.VERIFIED.add("p2");
        assertNull(start("p2"));
    }
}
