// Stand-in for the Pangle (bytedance) ad service (no ad network): serves blank placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    /**
     * The callback is never invoked in this stub, unlike the Pangle SDK, whose init reports
     * success or failure through it.
     */
    public static void init(Context context, TTAdConfig config, Object callback) {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
