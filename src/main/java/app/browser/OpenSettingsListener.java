package app.browser;

import android.content.DialogInterface;
import android.content.Intent;

import decoder.PayloadDecoder;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    OpenSettingsListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface , int i) {
        dialogInterface.dismiss();
        Intent inetent;
        inetent = new Intent(PayloadDecoder.decodePayload(""));
        mainActivity.startActivity(inetent);
    }
}
