/*
 * Steps back in the web view's history when possible, then always refreshes the forward button
 * state through changGoForwardButton.
 */
package app.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    BackClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.webView.canGoBack())
            mainActivity.webView.goBack();
        mainActivity.changGoForwardButton(mainActivity.webView);
    }
}
