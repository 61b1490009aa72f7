/*
 * Confirm-button handler for MessageDialog. It calls the dialog's positive listener, if one is
 * set, with the dialog and button index 0, then dismisses the dialog. Any exception from either
 * step is swallowed.
 */
package app.browser;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    DialogConfirmListener(MessageDialog m_MessageDialog) {
        messageDialog = m_MessageDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (messageDialog.positiveListener != null) {
                messageDialog.positiveListener.onClick(messageDialog, 0);
            }
            messageDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
