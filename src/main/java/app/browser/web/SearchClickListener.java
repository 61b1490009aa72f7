/*
 * On click, opens the overlay's search with the URL currently loaded in its web view.
 */
package app.browser.web;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewOverlay overlay;
    SearchClickListener(WebViewOverlay overlay) {
        this.overlay = overlay;
    }

    public void onClick(View v) {
        overlay.showSearch(overlay.webView.getUrl());
    }
}
