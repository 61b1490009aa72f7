package app.ads.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final MessageHandler2 handler2;

    MessageHandler(MessageHandler2 handler2) {
        super(Looper.getMainLooper());
        this.handler2 = handler2;
    }

    @Override
    public void handleMessage(Message msg) {
        handler2.handleMsg(msg);
    }
}
