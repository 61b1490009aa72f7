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

    public void openFileChooser(ValueCallback<Uri> ValueCallback , String s) {
        fileChooserActivity.uriCallback = ValueCallback;
        fileChooserActivity.openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> ValueCallback) {
        fileChooserActivity.uriCallback = ValueCallback;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> ValueCallback , String str , String str2) {
        fileChooserActivity.uriCallback = ValueCallback;
        fileChooserActivity.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView , ValueCallback<Uri[]> fileChooserParams , WebChromeClient.FileChooserParams FileChooserParams) {
        fileChooserActivity.filePathCallback = fileChooserParams;
        fileChooserActivity.openFileChooseProcess();
        return true;
    }
}
