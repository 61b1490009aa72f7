/*
 * On click, shows the registration dialog again through LicenseDialog.showRegister, using the
 * owner's context and keyCode.
 */
package app.ads.ui;

import android.content.DialogInterface;

/** 注册码错误：再次显示注册框 */
class WrongCodeClickListener implements DialogInterface.OnClickListener {
    final RegisterConfirmListener owner;

    WrongCodeClickListener(RegisterConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseDialog.showRegister(owner.context, "", owner.keyCode);
    }
}
