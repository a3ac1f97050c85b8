package com.vivo.srtt.cjby.vivo;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTerms() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(activity.getResources().getIdentifier("game_terms_text_msg", "id", activity.getPackageName()));
        System.out.println(text.getText());
        assertTrue(text.getText().toString().contains("《用户协议》"));
    }
}
