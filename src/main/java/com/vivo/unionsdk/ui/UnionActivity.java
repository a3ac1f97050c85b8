package com.vivo.unionsdk.ui;

import android.app.Activity;

public class UnionActivity extends Activity {
    // SKELETON: filled in its issue
}
