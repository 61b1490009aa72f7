/*
 * Handles the result of loading a popup interaction ad by storing the first ad in AdHelper.mTTAd,
 * then rendering it and showing it over the activity.
 */
package app.ads.ui;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class InteractionAdListener implements TTAdNative.NativeExpressAdListener {
	final Activity context;
    InteractionAdListener(Activity context) {
		this.context = context;
	}

	@Override
    public void onError(int errCode, String msg) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
    	// A null or empty list returns early and leaves the previously stored ad in place.
    	if (ads == null || ads.size() == 0) {    
            return;
        }
        AdHelper.mTTAd = ads.get(0);
        AdHelper.bindAdListener(AdHelper.mTTAd);
        AdHelper.mTTAd.render();
        AdHelper.mTTAd.showInteractionExpressAd(context);
    }
}
