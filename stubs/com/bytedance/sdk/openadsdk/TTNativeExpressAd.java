// Stand-in for the Pangle (bytedance) ad service (no ad network): a native express ad with a blank view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(Context context) {
        view = new View(context);
    }

    /**
     * Renders nothing and reports no render result, unlike Pangle's render().
     */
    public void render() {
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return 0;
    }

    public void showInteractionExpressAd(Activity activity) {
    }
}
