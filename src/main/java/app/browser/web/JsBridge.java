/*
 * Object exposed to page JavaScript. Its one method hands the received data, with the manager's
 * context, to WebPageManager.base64ToFile.
 */
package app.browser.web;

import android.webkit.JavascriptInterface;


class JsBridge {
    final WebPageManager manager;
    JsBridge(WebPageManager manager) {
        this.manager = manager;
    }

    /** Called by the blob download script with the blob as a base64 data URL. */
    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        WebPageManager.base64ToFile(manager.context, "", base64Data);
    }
}
