/*
 * Load listener for a reward video. Once the ad loads, it attaches a RewardAdListener built from
 * this loader and plays the video on the stored Activity. The cache and error callbacks do
 * nothing, so a failed load produces no response.
 */
package app.ads.ui;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoLoader implements TTAdNative.RewardVideoAdListener {
    final Activity context;

    RewardVideoLoader(Activity context) {
        this.context = context;
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd fullAd) {
        // The interaction listener is attached before playback starts so that it receives the
        // video's events.
        fullAd.setRewardAdInteractionListener(new RewardAdListener(this));
        fullAd.showRewardVideoAd(context);
    }
}
