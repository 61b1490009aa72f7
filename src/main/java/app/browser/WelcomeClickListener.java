/*
 * Click handler whose agreement flag is fixed at construction. When it is true a click calls
 * MainActivity.jump, and when it is false clicks do nothing.
 */
package app.browser;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final boolean agreed;

    WelcomeClickListener(MainActivity m_MainActivity, boolean regflag) {
        mainActivity = m_MainActivity;
        agreed = regflag;
    }

    @Override
    public void onClick(View view) {
        if (agreed)
            mainActivity.jump();
    }
}
