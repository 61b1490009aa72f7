/*
 * A text watcher whose three callbacks are all empty. Attaching it changes nothing about typing,
 * and it holds only a reference to the activity.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MainActivity mainActivity;

    SearchTextWatcher(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
