/*
 * Finishes the main activity and then ends the process with System.exit(0).
 */
package app.browser;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    DisagreeClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.finish();
        System.exit(0);
    }
}
