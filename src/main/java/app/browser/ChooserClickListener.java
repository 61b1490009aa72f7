/*
 * Maps a chooser choice: index 0 opens the camera, 1 the single-file chooser, and any other index
 * the multi-file chooser.
 */
package app.browser;

import android.content.DialogInterface;

class ChooserClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ChooserClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0)
            mainActivity.openCarcme();
        else if (which == 1)
            mainActivity.openFileChooseProcess();
        else
            mainActivity.openFilesChooseProcess();
    }
}
