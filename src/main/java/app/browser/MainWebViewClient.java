/*
 * Decides where links in the main web view go. URLs that the activity accepts load in place, and
 * all others are handed to startThirdpartyApp. Page start refreshes the progress helper, and page
 * finish updates the forward button.
 */
package app.browser;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class MainWebViewClient extends WebViewClient {
    final MainActivity mainActivity;

    MainWebViewClient(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mainActivity.urlCanLoad(url))
            view.loadUrl(url);
        else
            mainActivity.startThirdpartyApp(url);
        // Returning true in both branches stops the web view from loading the URL on its own, so
        // an in-place load happens only through the explicit view.loadUrl call.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainActivity.webChromeHelper.refreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mainActivity.changGoForwardButton(view);
    }
}
