/*
 * Click handler for the dialog's cancel view; it dismisses the AdConfirmDialog it was given and
 * notifies no listener.
 */
package app.browser;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AdConfirmDialog adConfirmDialog;

    CancelClickListener(AdConfirmDialog dialog) {
        adConfirmDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        adConfirmDialog.dismiss();
    }
}
