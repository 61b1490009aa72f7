/*
 * Routes file-picker requests from web pages to MainActivity. The three openFileChooser overloads
 * store a single-Uri callback in uriCallback. onShowFileChooser stores a Uri-array callback in
 * filePathCallback. All of them then call openFileChooseProcess.
 */
package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserClient extends WebChromeClient {
    final MainActivity fileChooserActivity;

    public FileChooserClient(MainActivity m_FileChooserActivity) {
        fileChooserActivity = m_FileChooserActivity;
    }

    public void openFileChooser(ValueCallback<Uri> callback , String acceptType) {
        fileChooserActivity.uriCallback = callback;
        fileChooserActivity.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> callback) {
        fileChooserActivity.uriCallback = callback;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback , String acceptType , String capture) {
        fileChooserActivity.uriCallback = callback;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView , ValueCallback<Uri[]> filePathCallback , WebChromeClient.FileChooserParams fileChooserParams) {
        fileChooserActivity.filePathCallback = filePathCallback;
        fileChooserActivity.openFileChooseProcess();
        // Returning true tells the web view the request is being handled, so the stored callback
        // is expected to be invoked later.
        return true;
    }
}
