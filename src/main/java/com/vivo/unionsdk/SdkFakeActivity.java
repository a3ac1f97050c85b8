/*
 * Subclasses FakeActivity with no overrides; the constructor only hands the host activity and
 * params to the base page.
 */
package com.vivo.unionsdk;

import android.app.Activity;

import com.vivo.unionsdk.ui.FakeActivity;

import java.util.Map;

/**
 * Page type 26; it keeps the base page behaviour.
 */
public class SdkFakeActivity extends FakeActivity {

    public SdkFakeActivity(Activity activity, Map params) {
        super(activity, params);
    }
}
