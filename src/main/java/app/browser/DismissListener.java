/*
 * Dialog button handler that only dismisses the dialog that was clicked; onClick does not use the
 * stored MainActivity.
 */
package app.browser;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    DismissListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface , int i) {
        dialogInterface.dismiss();
    }
}
