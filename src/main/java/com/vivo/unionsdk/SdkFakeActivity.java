package com.vivo.unionsdk;

import android.app.Activity;

import com.vivo.unionsdk.ui.FakeActivity;

import java.util.Map;

public class SdkFakeActivity extends FakeActivity {
    // SKELETON: filled in its issue

    public SdkFakeActivity(Activity activity, Map params) {
        super(activity, params);
    }
}
