/*
 * Reward video event handler that acts only when the ad closes or the video fails, and both cases
 * call AdHelper.showRepeatAd; every other callback does nothing.
 */
package app.ads.ui;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoader outer;

    RewardAdListener(RewardVideoLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        AdHelper.showRepeatAd();

    }

    @Override
    public void onVideoComplete() {

    }

    /**
     * A playback error takes the same path as a normal close, so either outcome leads to
     * showRepeatAd.
     */
    @Override
    public void onVideoError() {
        AdHelper.showRepeatAd();

    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onSkippedVideo() {

    }
}
