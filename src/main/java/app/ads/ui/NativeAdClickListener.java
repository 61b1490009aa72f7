/*
 * TTNativeAd interaction listener whose creative-click, show and click callbacks are all empty, so
 * ad events arrive but have no effect; owner is stored but never read.
 */
package app.ads.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class NativeAdClickListener implements TTNativeAd.AdInteractionListener {
    final NativeAdManager owner;
    NativeAdClickListener(NativeAdManager owner) {
        this.owner = owner;
    }
    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
    }
    @Override
    public void onAdShow(TTNativeAd ad) {
    }
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }
}
