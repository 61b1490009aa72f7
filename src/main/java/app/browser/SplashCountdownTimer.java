package app.browser;

import android.os.CountDownTimer;

class SplashCountdownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    SplashCountdownTimer(MainActivity m_MainActivity , long h1 , long h2) {
        super(h1 , h2);
        mainActivity = m_MainActivity;
    }

    @Override
    public void onTick(long l) {
        mainActivity.counterText.setText("" +  l / 1000);
    }

    @Override
    public void onFinish() {
        mainActivity.jump();
    }
}
