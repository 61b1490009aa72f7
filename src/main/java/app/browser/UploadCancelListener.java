/*
 * Calls MainActivity.releaseUplaod whenever the dialog it is attached to is cancelled, as opposed
 * to merely dismissed.
 */
package app.browser;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity mainActivity;

    UploadCancelListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        mainActivity.releaseUplaod();
    }
}
