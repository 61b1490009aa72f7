/*
 * Receives every Message that a MessageHandler handles.
 */
package app.ads.ui;

import android.os.Message;

public interface MessageCallback {
    void handleMsg(Message msg);
}
