/*
 * Closes the dialog whose button was clicked.
 */
package app.browser;

import android.content.DialogInterface;

class DismissMessageListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
