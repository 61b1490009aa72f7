/*
 * Handler bound to the main looper, so the callback always runs on the UI thread, whichever thread
 * created the handler.
 */
package app.ads.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final MessageCallback callback;

    MessageHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMsg(msg);
    }
}
