/*
 * Returning true for the back and search keys consumes them, so a dialog using this listener can't
 * be closed with those keys; all other keys pass through.
 */
package app.ads.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** DialogInterface.OnKeyListener that consumes the back and search keys */
class BackKeyBlockListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
