/*
 * Dialog button handler that first dismisses the dialog and then has MainActivity request its
 * permissions.
 */
package app.browser;

import android.content.DialogInterface;

class PermissionGrantListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    PermissionGrantListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        mainActivity.requestPermissions();
    }
}
