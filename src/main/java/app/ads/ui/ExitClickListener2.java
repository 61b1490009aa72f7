/*
 * Dialog button handler that ends the whole process with exit status zero, whichever button
 * triggered it.
 */
package app.ads.ui;

import android.content.DialogInterface;

class ExitClickListener2 implements DialogInterface.OnClickListener {
    final ExitDialogHost outer;

    ExitClickListener2(ExitDialogHost outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
