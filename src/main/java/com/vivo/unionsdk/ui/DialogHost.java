package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;

public class DialogHost extends FakeActivity {
    // SKELETON: filled in its issue
    AlertDialog permissionDialog;

    public DialogHost(Activity activity, Map params) {
        super(activity, params);
    }
}
