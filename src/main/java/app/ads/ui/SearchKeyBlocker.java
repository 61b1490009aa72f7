/*
 * Dialog key listener that consumes the search key and passes every other key through.
 */
package app.ads.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** DialogInterface.OnKeyListener that consumes the search key */
class SearchKeyBlocker implements DialogInterface.OnKeyListener {
    final UpdateChecker updateChecker;

    SearchKeyBlocker(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the event handled; returning false lets keys such as back reach the
        // dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
