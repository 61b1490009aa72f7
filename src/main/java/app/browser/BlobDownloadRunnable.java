package app.browser;



class BlobDownloadRunnable implements Runnable {
    final MainActivity mainActivity;
    final String script;

    BlobDownloadRunnable(MainActivity m_MainActivity, String s) {
        mainActivity = m_MainActivity;
        script = s;
    }

    @Override
    public void run() {
        mainActivity.webView.loadUrl(script);
    }
}
