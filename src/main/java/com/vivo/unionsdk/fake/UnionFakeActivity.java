/*
 * Fills the host activity with a JavaScript-enabled WebView showing the params' webUrl. The back
 * key is always refused; when forceKillGame is exactly "true", the process is ended first.
 */
package com.vivo.unionsdk.fake;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.unionsdk.ui.FakeActivity;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

/**
 * Shows the link's webUrl in a WebView; the page's own links load in it too. The back key does
 * not leave it, unless the link's forceKillGame is "true": then leaving ends the game.
 */
public class UnionFakeActivity extends FakeActivity {

    public UnionFakeActivity(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    protected void onCreate() {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl((String) params.get("webUrl"));
        activity.setContentView(webView);
    }

    @Override
    public boolean allowsBackPress() {
        // Only the String "true" matches; Boolean.TRUE or "TRUE" does not.
        if ("true".equals(params.get("forceKillGame"))) {
            Helpers.killCurrentProcess();
        }
        return false;
    }
}
