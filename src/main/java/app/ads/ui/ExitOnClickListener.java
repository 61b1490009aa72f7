package app.ads.ui;

import android.content.DialogInterface;

/** DialogInterface.OnClickListener that dismisses the dialog and exits the process unless cancel is set */
class ExitOnClickListener implements DialogInterface.OnClickListener {
    final boolean cancel;

    ExitOnClickListener(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!cancel) {
            System.exit(0);
        }
    }
}
