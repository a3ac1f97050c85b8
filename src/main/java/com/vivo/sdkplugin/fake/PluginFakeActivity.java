/*
 * A page that adds nothing to FakeActivity; it passes the activity and params straight to the base
 * class.
 */
package com.vivo.sdkplugin.fake;

import android.app.Activity;

import com.vivo.unionsdk.ui.FakeActivity;

import java.util.Map;

/**
 * Page type 1002; it keeps the base page behaviour.
 */
public class PluginFakeActivity extends FakeActivity {

    public PluginFakeActivity(Activity activity, Map params) {
        super(activity, params);
    }
}
