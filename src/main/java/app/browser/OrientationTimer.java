package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {
    final MainActivity mainActivity;

    OrientationTimer(MainActivity m_MainActivity , long t1 , long t2) {
        super(t1 , t2);
        mainActivity = m_MainActivity;
    }

    @Override
    public void onTick(long l) {
        mainActivity.setRequestedOrientation(BrowserApp.portraitOrientation ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onFinish() { }
}
