/*
 * When run, passes the script string fixed at construction to the main activity's web view through
 * loadUrl.
 */
package app.browser;



class BlobDownloadRunnable implements Runnable {
    final MainActivity mainActivity;
    final String script;

    BlobDownloadRunnable(MainActivity m_MainActivity, String script) {
        mainActivity = m_MainActivity;
        this.script = script;
    }

    @Override
    public void run() {
        mainActivity.webView.loadUrl(script);
    }
}
