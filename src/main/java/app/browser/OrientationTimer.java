/*
 * Keeps reapplying the requested orientation. On every tick it locks MainActivity to portrait or
 * landscape according to BrowserApp.portraitOrientation, so a change to that flag takes effect
 * within one interval while the timer runs. Finishing does nothing.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {
    final MainActivity mainActivity;

    OrientationTimer(MainActivity m_MainActivity , long millisInFuture , long countDownInterval) {
        super(millisInFuture , countDownInterval);
        mainActivity = m_MainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mainActivity.setRequestedOrientation(BrowserApp.portraitOrientation ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onFinish() { }
}
