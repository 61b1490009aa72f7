/*
 * Routes TTAdSdk splash results to SplashAdView: an error or a timeout calls jump. A loaded ad
 * replaces whatever the container holds with the ad's view.
 */
package app.ads.ui;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdListener implements TTAdNative.SplashAdListener {
    final SplashAdView splashAdView;

    SplashAdListener(SplashAdView splashAdView) {
        this.splashAdView = splashAdView;
    }

    @Override
    public void onError(int code, String message) {
        splashAdView.jump();
    }

    @Override
    public void onTimeout() {
        splashAdView.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        splashAdView.container.removeAllViews();
        splashAdView.container.addView(ad.getSplashView());
    }
}
