/*
 * Drives WebPageManager's progress and history. Page start refreshes the progress. Page finish
 * animates from the current progress to 100 with a duration argument of 300, then records the URL
 * in history.
 */
package app.browser.web;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final WebPageManager manager;
    PageWebViewClient(WebPageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        manager.refreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        manager.anim(manager.mCurProgress, 100, 300);
        manager.addHistory(view, url);
    }
}
