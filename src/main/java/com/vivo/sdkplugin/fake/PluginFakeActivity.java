package com.vivo.sdkplugin.fake;

import android.app.Activity;

import com.vivo.unionsdk.ui.FakeActivity;

import java.util.Map;

public class PluginFakeActivity extends FakeActivity {
    // SKELETON: filled in its issue

    public PluginFakeActivity(Activity activity, Map params) {
        super(activity, params);
    }
}
