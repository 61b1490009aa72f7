/*
 * Self-rescheduling task. Each run clears the clipboard through MainActivity and posts itself
 * again on the same handler 2000 ms later, so it repeats until removed from that handler.
 */
package app.browser;

import android.os.Handler;

class ClipboardClearTask implements Runnable {
    final Handler handler;
    final MainActivity mainActivity;

    ClipboardClearTask(MainActivity m_MainActivity , Handler handler) {
        mainActivity = m_MainActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        mainActivity.clearClipboard();
        handler.postDelayed(this , 2000L);
    }
}
