/*
 * Base for pages that run inside a host Activity, holding the host, its launch parameters and the
 * caller package, with empty lifecycle hooks for subclasses to override. The constructor checks
 * the package and reads the orientation. setupWindow styles the window from getThemeType, and
 * onResume reapplies the orientation lock on every resume.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import java.util.Map;

public class FakeActivity {
    protected String clientPkg;
    /**
     * Set to 1 only when the constructor finds a non-empty client package; otherwise it keeps the
     * default 0.
     */
    protected int pkgValid;
    protected Map params;
    public Activity activity;
    /**
     * 1 means portrait; any other value means sensor landscape, as applied in
     * lockScreenOrientation.
     */
    protected int orientationMode = 1;

    public FakeActivity(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
        this.clientPkg = (String) this.params.get("clientPkg");
        // An empty or missing package finishes the host at once; pkgValid then stays 0 and
        // orientationMode stays 1.
        if (TextUtils.isEmpty(this.clientPkg)) {
            Log.i("FakeActivity", "FakeActivity, mClientPkgName is empty");
            this.finishActivity();
        } else {
            this.pkgValid = 1;
            String strOrientation = (String) params.get("orientation");

            // A null or non-numeric string throws here, and the error is logged while the portrait
            // default 1 is kept; "0" would give landscape.
            try {
                this.orientationMode = Integer.parseInt(strOrientation);
            } catch (Exception e) {
                Log.e("FakeActivity", "Integer.parseInt error = " + e.toString());
            }

        }
    }

    protected void setupWindow() {
        Window window = this.getWindow();
        // Android requires feature requests before any content is set, so call this before the
        // subclass sets its view.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Type 1 gives a transparent window that does not close on outside touches; every other
        // value, including the default 0, uses the platform Theme style over a fixed opaque
        // background.
        switch(this.getThemeType()) {
            case 1:
                this.activity.setFinishOnTouchOutside(false);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                break;
            default:
                int theme = this.activity.getResources().getIdentifier("Theme", "style", "android");
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fff4f4f4")));
                this.activity.setTheme(theme);
        }

    }

    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onResume() {
        this.lockScreenOrientation();
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    public boolean allowsBackPress() {
        return false;
    }

    protected int getThemeType() {
        return 0;
    }

    public Window getWindow() {
        return this.activity.getWindow();
    }

    public void finishActivity() {
        this.activity.finish();
    }

    public String getClientPkg() {
        return this.clientPkg;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void lockScreenOrientation() {
        try {
            if (this.orientationMode == 1) {
                // The orientation is set only when it differs, so each resume does not repeat the
                // request.
                if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } catch (Exception e) {
            Log.e("FakeActivity", "lockScreenOrientation exception:" + e.getMessage());
        }

    }
}
