/*
 * Never consumes touches, so the edit field keeps its default touch handling.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
    final MainActivity mainActivity;

    EditTouchListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
