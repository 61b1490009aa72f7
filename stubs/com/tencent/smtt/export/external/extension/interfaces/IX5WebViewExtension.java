// Stand-in for the X5 web engine (not served): hands on to android.webkit.WebView.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);

    Object invokeMiscMethod(String method, Bundle data);
}
