// Stand-in for the Pangle (bytedance) ad service (no ad network): hands out the placeholder ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /** When true, every load answers onError(-1, "no ad") instead of an ad. */
    public static boolean fail;

    public TTAdNative createAdNative(Context context) {
        return new AdNativeStub(context);
    }
}
