/*
 * Splash countdown that shows the remaining whole seconds in counterText and calls
 * MainActivity.jump when it ends.
 */
package app.browser;

import android.os.CountDownTimer;

class SplashCountdownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    SplashCountdownTimer(MainActivity m_MainActivity , long millisInFuture , long countDownInterval) {
        super(millisInFuture , countDownInterval);
        mainActivity = m_MainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining shows as 2.
        mainActivity.counterText.setText("" +  millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        mainActivity.jump();
    }
}
