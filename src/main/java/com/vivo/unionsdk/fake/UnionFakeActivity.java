package com.vivo.unionsdk.fake;

import android.app.Activity;

import com.vivo.unionsdk.ui.FakeActivity;

import java.util.Map;

public class UnionFakeActivity extends FakeActivity {
    // SKELETON: filled in its issue

    public UnionFakeActivity(Activity activity, Map params) {
        super(activity, params);
    }
}
