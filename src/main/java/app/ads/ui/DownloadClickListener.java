/*
 * Dialog button listener that hands the stored download URL to the MainActivity held in
 * owner.context, then stops the calling thread's message loop.
 */
package app.ads.ui;

import android.content.DialogInterface;
import android.os.Looper;

import app.browser.MainActivity;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final String downloadUrl;
    final UpdateChecker owner;
    DownloadClickListener(UpdateChecker owner,String downloadUrl) {
        this.owner = owner;
        this.downloadUrl = downloadUrl;
    }
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity)owner.context).isDownloadUrl(owner.context, downloadUrl);
        // quitSafely lets messages that are already due run, then ends Looper.loop() on this
        // thread.
        Looper.myLooper().quitSafely();
    }
}
