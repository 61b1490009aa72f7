/*
 * Confirms a pending JavaScript dialog result when a dialog button is clicked. It also keeps the
 * handler reference it was given.
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * 点击对话框按钮时确认 JS 弹窗结果
 */
class JsConfirmListener implements DialogInterface.OnClickListener {
    final WebChromeHandler webChromeHandler;
    final JsResult result;

    JsConfirmListener(WebChromeHandler handler, JsResult result) {
        webChromeHandler = handler;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the result is null, the click does nothing here.
        if (result != null) result.confirm();
    }
}
