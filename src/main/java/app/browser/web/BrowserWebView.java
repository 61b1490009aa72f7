/*
 * An X5WebView subclass that adds only a MainActivity reference. Both constructors leave it null,
 * so setWebViewPage must be called before anything reads it.
 */
package app.browser.web;

import android.content.Context;
import android.util.AttributeSet;

import app.ads.ui.X5WebView;
import app.browser.MainActivity;

public class BrowserWebView extends X5WebView {
    MainActivity webViewPage;

    public BrowserWebView(Context context) {
        super(context);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewPage(MainActivity webViewPage) {
        this.webViewPage = webViewPage;
    }
}
