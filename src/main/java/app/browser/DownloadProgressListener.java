/*
 * Mirrors FileDownloader callbacks into MainActivity's download panel through show. While a task
 * is pending or in progress, the add button is disabled and pause is enabled. On completion, pause
 * or error the buttons flip back. warn changes nothing.
 */
package app.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

class DownloadProgressListener extends FileDownloadListener {
    final MainActivity mainActivity;

    DownloadProgressListener(DownloadClickListener owner) {
        mainActivity = owner.mainActivity;
    }

    /**
     * Sets the label and keeps the add and pause buttons in opposite enabled states.
     */
    private void show(String text, boolean running) {
        mainActivity.downloadInfoLabel.setText(text);
        mainActivity.addButton.setEnabled(!running);
        mainActivity.pauseButton.setEnabled(running);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The label reads name soFar/total, such as "a.apk 512/2048".
        show(task.getFilename() + " " + soFarBytes + "/" + totalBytes, true);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(task.getFilename() + " " + soFarBytes + "/" + totalBytes, true);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // Shows the target path with the small-file total on both sides, such as "/path/a.apk
        // 2048/2048".
        show(task.getTargetFilePath() + " " + task.getSmallFileTotalBytes() + "/" + task.getSmallFileTotalBytes(), false);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(task.getFilename() + " " + soFarBytes + "/" + totalBytes, false);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // Replaces the label with the exception message, or "null" when it has none.
        show(String.valueOf(e.getMessage()), false);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
