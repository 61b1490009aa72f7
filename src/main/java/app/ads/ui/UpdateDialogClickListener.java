/*
 * Click handler for an update dialog. Any button quits the current thread's Looper, then the
 * process exits when mustUpdate equals the string from StringDecoder.
 */
package app.ads.ui;

import android.content.DialogInterface;
import android.os.Looper;

import decoder.StringDecoder;

/** DialogInterface.OnClickListener that exits the process when mustUpdate equals a fixed value */
class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;

    final String mustUpdate;

    UpdateDialogClickListener(UpdateChecker updateChecker, String mustUpdate) {
        this.updateChecker = updateChecker;
        this.mustUpdate = mustUpdate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Must run on a thread with a Looper, otherwise myLooper returns null and this throws.
        // quitSafely lets messages already due finish first.
        Looper.myLooper().quitSafely();
        // mustUpdate must not be null, since equals is called on it.
        if (mustUpdate.equals(StringDecoder.decodePayload(""))) {
            System.exit(0);
        }
    }
}
