/*
 * Checks a registration code typed into a dialog and reports the result in a follow-up alert that
 * cannot be cancelled. When the input carries a date suffix, LicenseDialog.getFinalDate parses it,
 * and an expired date ends the check with an alert whose button uses ExitClickListener. Otherwise
 * the code is compared with LicenseDialog.getFingerPrint of the machine code and key code. On a
 * match, the expiry, a fixed flag value and the device's unique ID are written to ConfigStore
 * before the success alert. On a mismatch, the failure alert is shown with WrongCodeClickListener.
 */
package app.ads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.browser.config.ConfigStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import decoder.StringDecoder;

class RegisterConfirmListener implements DialogInterface.OnClickListener {
    final EditText tvRegistCode;
    final Activity context;
    final EditText tvMachineCode;
    final String keyCode;

    RegisterConfirmListener(EditText tvRegistCode, Activity context, EditText tvMachineCode, String keyCode) {
        this.tvRegistCode = tvRegistCode;
        this.context = context;
        this.tvMachineCode = tvMachineCode;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming means that leading or trailing spaces, for example from a pasted code, do not
        // make the comparison fail.
        String code = tvRegistCode.getText().toString().trim();
        Date dateNow;
        int codelen = code.length();
        String tipsm = StringDecoder.decodePayload("");
        String tipsbt = StringDecoder.decodePayload("");
        String tipstit = StringDecoder.decodePayload("");
        String tipsok;
        Date dateExpr = null;
        SimpleDateFormat formatter;
        // Characters after the first six encode the expiry date
        if (codelen > 6) {
            // For example, the input ABC123XYZ gives the date part XYZ, and ABC123 becomes the
            // code that is compared.
            String datepart = code.substring(6);
            code = code.substring(0, 6);
            dateExpr = LicenseDialog.getFinalDate(datepart);
            dateNow = new Date();
            // A date equal to or earlier than now counts as expired, and no fingerprint comparison
            // happens.
            if (dateExpr.compareTo(dateNow) <= 0) {
                AlertDialog dialog2 = new AlertDialog.Builder(context).create();
                dialog2.setMessage(tipsm);
                dialog2.setTitle(tipstit);
                dialog2.setCancelable(false);
                dialog2.setButton(DialogInterface.BUTTON_NEGATIVE, tipsbt, new ExitClickListener(this));
                dialog2.show();
                return;
            } else {
                formatter = new SimpleDateFormat(StringDecoder.decodePayload(""));
                tipsok = StringDecoder.decodePayload("") + formatter.format(dateExpr) + StringDecoder.decodePayload("");
            }
        } else {
            // An input of six characters or fewer has no date part, so dateExpr stays null and no
            // expiry is stored.
            tipsok = StringDecoder.decodePayload("");
        }
        String regcode = LicenseDialog.getFingerPrint(tvMachineCode.getText().toString(), keyCode);
        if (regcode.equals(code)) {
            // An expiry is saved only when the accepted code carried a date part.
            if (dateExpr != null) {
                ConfigStore.setConfig(context, StringDecoder.decodePayload(""),
                        dateExpr.toString());
            }
            // The three ConfigStore writes happen before the success dialog appears, so the
            // registration is saved even if that dialog is never dismissed.
            ConfigStore.setConfig(context, StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
            ConfigStore.setConfig(context, StringDecoder.decodePayload(""), LicenseDialog.getUniqueId(context));
            AlertDialog dialog1 = new AlertDialog.Builder(context).create();
            dialog1.setMessage(tipsok);
            dialog1.setTitle(tipstit);
            dialog1.setCancelable(false);
            dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, tipsbt, new RegisterSuccessClickListener(this));
            dialog1.show();
        } else {
            AlertDialog dialog1 = new AlertDialog.Builder(context).create();
            dialog1.setMessage(tipsm);
            dialog1.setTitle(tipstit);
            dialog1.setCancelable(false);
            dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, tipsbt, new WrongCodeClickListener(this));
            dialog1.show();
        }
    }
}
