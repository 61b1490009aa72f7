/*
 * Returning true marks every long click as consumed, so the view's default long-press handling
 * never runs.
 */
package app.browser;

import android.view.View;

class WebLongClickListener implements View.OnLongClickListener {
    final MainActivity mainActivity;

    WebLongClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
