/*
 * Click handler that hides MainActivity's websiteFrame with GONE, so it no longer takes up layout
 * space.
 */
package app.browser;

import android.view.View;

class HideViewListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HideViewListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.websiteFrame.setVisibility(View.GONE);
    }
}
