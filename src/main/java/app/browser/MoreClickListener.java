/*
 * On click, opens the URL currently shown in the activity's web view through
 * MainActivity.openBrowser.
 */
package app.browser;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MoreClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.openBrowser(mainActivity, mainActivity.webView.getUrl());
    }
}
