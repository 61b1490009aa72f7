/*
 * Counts down to a full-screen ad. When AppConfig enables it, each tick writes the remaining whole
 * seconds into the ad info text, formatted by MainActivity and followed by a decoded suffix. When
 * time runs out, AdHelper shows the full ad.
 */
package app.browser;

import android.os.CountDownTimer;

import app.ads.ui.AdHelper;

import decoder.StringDecoder;

class AdCountdownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    AdCountdownTimer(MainActivity m_MainActivity , long millisInFuture , long countDownInterval) {
        super(millisInFuture , countDownInterval);
        mainActivity = m_MainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppConfig.replaceflag_IS_SHOWADTIME)
            mainActivity.adInfoText.setText( mainActivity.formatLongToTimeStr( millisUntilFinished / 1000 ) + StringDecoder.decodePayload("") );
    }

    @Override
    public void onFinish() {
        AdHelper.showFullAd(mainActivity);
    }
}
