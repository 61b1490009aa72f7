/*
 * Dialog button listener that cancels a pending JavaScript dialog result, so the page's call ends
 * as dismissed.
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {
    final WebChromeHandler chromeHandler;
    final JsResult result;
    JsCancelListener(WebChromeHandler handler, JsResult result) {
        this.chromeHandler = handler;
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        // A null result is skipped, so a click never throws here.
        if(result != null)
            result.cancel();
    }
}
