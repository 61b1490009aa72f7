/*
 * On click, makes the main activity's website frame visible and loads a fixed local page into its
 * law web view. The one-argument constructor uses the laws page.
 */
package app.browser;

import android.view.View;

class LawsClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final String url;

    LawsClickListener(MainActivity m_MainActivity) {
        this(m_MainActivity, "http://localhost:8000/laws.html");
    }

    LawsClickListener(MainActivity m_MainActivity, String url) {
        mainActivity = m_MainActivity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        mainActivity.websiteFrame.setVisibility(View.VISIBLE);
        mainActivity.lawWebView.loadUrl(url);
    }
}
