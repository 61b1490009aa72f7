// Stand-in for the X5 web engine (not served): hands on to android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    // No X5 core here: the system web view is used.
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        // Called at once, unlike TBS's background init.
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
