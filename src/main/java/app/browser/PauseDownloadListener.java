/*
 * Click handler that pauses every task in the shared FileDownloader instance, whichever screen
 * started it.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PauseDownloadListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        FileDownloader.getImpl().pauseAll();
    }
}
