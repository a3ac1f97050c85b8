package com.vivo.sdkplugin.fake;

import android.app.Activity;

import com.vivo.unionsdk.ui.FakeActivity;

import java.util.Map;

public class PluginFakePage extends FakeActivity {
    // SKELETON: filled in its issue

    public PluginFakePage(Activity activity, Map params) {
        super(activity, params);
    }
}
