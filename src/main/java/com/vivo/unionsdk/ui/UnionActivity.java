/*
 * Reads the query of the launching intent's data URI, parses its j_type into a page type and asks
 * FakeFactory for the page. After setupWindow and the page's onCreate, every later lifecycle
 * callback, back press and result is passed on to that page, always after the activity's own super
 * call. A null page ends the activity at once.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * Opens the SDK's openjump link: shows the page FakeFactory makes for the link's j_type and hands
 * it this activity's lifecycle. A link of no known type finishes the activity.
 */
public class UnionActivity extends Activity {
    private FakeActivity fake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap params = UrlHelpers.getUriQueryMap(getIntent().getDataString());
        // A link ending in openjump?j_type=1004&x=1 gives type 1004, and the page still gets x
        // through the map; a missing or non-numeric j_type gives -1.
        fake = FakeFactory.createFake(this, new FakeRequest(Helpers.stringToInt((String) params.get("j_type"), -1), params));
        if (fake == null) {
            finish();
            return;
        }
        // The page's window setup runs before its onCreate builds any views or dialogs.
        fake.setupWindow();
        fake.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        fake.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fake.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fake.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fake.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finished in onCreate, the activity gets onDestroy alone, with no page.
        if (fake != null) {
            fake.onDestroy();
        }
    }

    /**
     * The back key closes only a page that allows it.
     */
    @Override
    public void onBackPressed() {
        if (fake.allowsBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities or permission requests started through this activity reach the
        // page only by this forwarding.
        fake.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fake.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
