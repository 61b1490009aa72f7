/*
 * Dialog button listener whose click does nothing beyond the dialog's own button handling.
 */
package app.browser.web;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener{
    final WebChromeHandler chromeHandler;
    NoOpDialogClickListener(WebChromeHandler handler){
        this.chromeHandler = handler;
    }
    public void onClick(DialogInterface dialog, int which) {
    }
}
