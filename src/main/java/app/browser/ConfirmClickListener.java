/*
 * Calls the dialog's positive listener with 0 when one is set, then always dismisses the dialog,
 * even when there is no listener.
 */
package app.browser;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AdConfirmDialog adConfirmDialog;

    ConfirmClickListener(AdConfirmDialog dialog) {
        adConfirmDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (adConfirmDialog.positiveListener != null)
            adConfirmDialog.positiveListener.onClick(adConfirmDialog, 0);
        adConfirmDialog.dismiss();
    }
}
