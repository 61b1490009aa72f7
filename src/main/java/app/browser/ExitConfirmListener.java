/*
 * On confirm, finishes the main activity and ends the process with System.exit(0).
 */
package app.browser;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitConfirmListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();
        System.exit(0);
    }
}
