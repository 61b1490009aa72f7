/*
 * Runnable that shows msg as a long Toast when run, so a caller can post the toast to a thread
 * with a Looper.
 */
package app.ads.ui;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Context context;
    final String msg;

    ToastRunnable(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
