/*
 * Dialog button handler that dismisses the dialog, then starts an activity from an Intent whose
 * action is a decoded string. The system decides which screen opens.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;

import decoder.StringDecoder;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    OpenSettingsListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface , int i) {
        dialogInterface.dismiss();
        mainActivity.startActivity(new Intent(StringDecoder.decodePayload("")));
    }
}
