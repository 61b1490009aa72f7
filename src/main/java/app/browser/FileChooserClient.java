package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserClient extends WebChromeClient {
    final FileChooserActivity fileChooserActivity;

    FileChooserClient(FileChooserActivity m_FileChooserActivity) {
        fileChooserActivity = m_FileChooserActivity;
    }

    public void openFileChooser(ValueCallback<Uri> ValueCallback , String s) {
        fileChooserActivity.uploadCallback = fileChooserActivity.uploadCallback;
        fileChooserActivity.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> ValueCallback) {
        fileChooserActivity.uploadCallback = fileChooserActivity.uploadCallback;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> ValueCallback , String str , String str2) {
        fileChooserActivity.uploadCallback = fileChooserActivity.uploadCallback;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView , ValueCallback<Uri[]> fileChooserParams , WebChromeClient.FileChooserParams FileChooserParams) {
        fileChooserActivity.uploadCallbackArray = fileChooserParams;
        fileChooserActivity.openFileChooseProcess();
        return true;
    }
}
