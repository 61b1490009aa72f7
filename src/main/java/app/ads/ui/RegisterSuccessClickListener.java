/*
 * Button handler that only dismisses its dialog; the owner passed in is kept but not used by
 * onClick.
 */
package app.ads.ui;

import android.content.DialogInterface;

class RegisterSuccessClickListener implements DialogInterface.OnClickListener {
    final RegisterConfirmListener owner;

    RegisterSuccessClickListener(RegisterConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
