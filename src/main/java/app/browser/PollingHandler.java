/*
 * Main-thread message handler with two codes. Code 0 loads a URL built from decoded pieces around
 * the current clickCount and then increments the count, but only while pendingLoad is set. Code 1
 * calls MainActivity.init.
 */
package app.browser;

import android.os.Handler;
import android.os.Message;

import decoder.StringDecoder;

class PollingHandler extends Handler {
    final MainActivity mainActivity;

    PollingHandler(MainActivity m_MainActivity) {
        super();
        mainActivity = m_MainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0 :
                if (!mainActivity.pendingLoad) {
                    // Returns before super.handleMessage, so nothing else happens when no load is
                    // pending.
                    return;
                }
                String url = new StringBuilder( StringDecoder.decodePayload("") ).append(Integer.toString(mainActivity.clickCount)).append(StringDecoder.decodePayload("")).toString();
                if (mainActivity.webView != null) {
                    mainActivity.webView.loadUrl(url);
                }
                // The count advances even when webView is null; for example, 3 becomes 4 with no
                // page loaded.
                mainActivity.clickCount++;
                break;
            case 1 :
                mainActivity.init();
                break;
        }
        super.handleMessage(message);
    }
}
