/*
 * Wraps a WebView in a Dialog: builder must run first, since it creates both the view and the
 * dialog that setUrl and show use.
 */
package plugin;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import plugin.utils.GameGetIDUtils;

/**
 * Shows one page, such as the user agreement, in a WebView over the game.
 */
public class WebDialog {

    private final Context context;
    private Dialog dialog;
    private WebView webView;

    public WebDialog(Context context) {
        this.context = context;
    }

    public WebDialog builder() {
        webView = new WebView(context);
        // Links open inside the dialog, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A missing GameDialogStyle gives style id 0, which leaves the theme to the Dialog's
        // default.
        dialog = new Dialog(context, GameGetIDUtils.getStyleId(context, "GameDialogStyle"));
        dialog.setContentView(webView);
        return this;
    }

    public WebDialog setUrl(String url) {
        webView.loadUrl(url);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
