/*
 * Steps forward in the web view's history when possible, then always refreshes the forward button
 * state through changGoForwardButton.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ForwardClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.webView.canGoForward())
            mainActivity.webView.goForward();
        mainActivity.changGoForwardButton(mainActivity.webView);
    }
}
