/*
 * Reloads the overlay's web view when the bound view is clicked, and does nothing while no web
 * view is attached.
 */
package app.browser.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WebViewOverlay overlay;
    ReloadClickListener(WebViewOverlay overlay) {
        this.overlay = overlay;
    }

    public void onClick(View v) {
        if(overlay.webView != null){
            overlay.webView.reload();
        }
    }
}
