/*
 * Returns false, so touches are never consumed and reach the web view's own handling.
 */
package app.ads.ui;

import android.view.MotionEvent;
import android.view.View;

/** 触摸交给网页自己处理 */
class WebTouchListener implements View.OnTouchListener {
    final X5WebView webView;

    WebTouchListener(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
