// Stand-in for the X5 web engine (not served): hands on to android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
