/*
 * Dialog button listener that ends the whole process with System.exit(0); the owner reference is
 * stored but never read.
 */
package app.ads.ui;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener{
    final RegisterConfirmListener owner;
    ExitClickListener(RegisterConfirmListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface Dialog, int which) {
        System.exit(0);
    }
}
