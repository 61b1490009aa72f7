/*
 * Dialog button handler that reopens registration through LicenseDialog.showRegister, passing on
 * the stored activity, tip text and key code.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterClickListener implements DialogInterface.OnClickListener {
    final Activity context;
    final String tips;
    final String keyCode;

    RegisterClickListener(Activity context, String tips, String keyCode) {
        this.context = context;
        this.tips = tips;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseDialog.showRegister(context, tips, keyCode);
    }
}
