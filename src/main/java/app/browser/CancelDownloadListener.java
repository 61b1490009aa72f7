/*
 * Pauses every FileDownloader task, not only the visible one, and hides the download panel.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class CancelDownloadListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CancelDownloadListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        FileDownloader.getImpl().pauseAll();
        mainActivity.downloadPanel.setVisibility(View.GONE);
    }
}
