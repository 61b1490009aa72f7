/*
 * Loads the text typed in the search box when Enter is pressed down, and ignores the key release.
 * Returning false leaves the event unconsumed, so the text field still handles the key itself.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final MainActivity mainActivity;

    EnterKeyListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String text = mainActivity.searchText.getText().toString();
            mainActivity.loadUrl(text);
        }
        return false;
    }
}
