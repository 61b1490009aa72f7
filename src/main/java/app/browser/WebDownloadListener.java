/*
 * When the web view starts a download, passes only the URL, together with the activity, to
 * MainActivity.isDownloadUrl on a new background thread. The user agent, disposition, MIME type
 * and length are not used.
 */
package app.browser;

import com.tencent.smtt.sdk.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final MainActivity mainActivity;

    WebDownloadListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mainActivity.isDownloadUrl(mainActivity, url);
            }
        }).start();
    }
}
