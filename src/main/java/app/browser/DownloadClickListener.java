/*
 * On click, starts a FileDownloader task for the stored URL and saves into a decoded path treated
 * as a directory. Progress goes to DownloadProgressListener. Then the add button is disabled and
 * the pause button enabled.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

import decoder.StringDecoder;

class DownloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final String url;

    DownloadClickListener(MainActivity m_MainActivity , String url) {
        mainActivity = m_MainActivity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        FileDownloader.getImpl().create(url)
                .setPath(StringDecoder.decodePayload(""), true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadProgressListener(this))
                .start();
        mainActivity.addButton.setEnabled(false);
        mainActivity.pauseButton.setEnabled(true);
    }
}
