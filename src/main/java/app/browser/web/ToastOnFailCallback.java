/*
 * Permission result callback that stays silent when the request was granted and shows a toast
 * through the manager's context when it was refused.
 */
package app.browser.web;

import app.ads.ui.PermissionCallback;
import app.ads.ui.ToastUtil;

import decoder.StringDecoder;

class ToastOnFailCallback implements PermissionCallback {
    final WebChromeHandler chromeHandler;
    ToastOnFailCallback(WebChromeHandler handler) {
        this.chromeHandler = handler;
    }

    public void CallBack(Object value) {
        // The value must be a Boolean; any other type makes the cast throw.
        if ((Boolean) value)
            return;
        ToastUtil.showToast(chromeHandler.manager.context,
                StringDecoder.decodePayload(""));
    }
}
