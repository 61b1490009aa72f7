/*
 * Loads MainActivity.homeUrl on every click; like any loadUrl, this adds a history entry.
 */
package app.browser;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HomeClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.webView.loadUrl(mainActivity.homeUrl);
    }
}
