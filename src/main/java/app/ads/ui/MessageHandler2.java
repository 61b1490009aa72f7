package app.ads.ui;

import android.os.Message;

public interface MessageHandler2 {
    void handleMsg(Message msg);
}
