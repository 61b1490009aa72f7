/*
 * Sets up and drives one browser web view. The constructor stores the activity, view, progress bar
 * and context, and creates the page and chrome clients bound to this manager; init then applies
 * the settings, prepares the progress bar and attaches both clients. Pages load through loadUrl,
 * which also records each URL. refreshProgress restarts an animated bar whose frames
 * ProgressUpdateListener writes back into mCurProgress. Fullscreen video state, the upload
 * callback and the forbid lists are held here for the clients and other classes in the package.
 */
package app.browser.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.browser.R;
import app.browser.config.ConfigStore;
import app.browser.MainActivity;
import app.browser.model.ForbidRule;
import app.ads.ui.PrefsUtil;
import app.ads.ui.X5WebView;
import app.ads.ui.NetworkState;
import app.ads.ui.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import decoder.StringDecoder;

public class WebPageManager {
    private ValueCallback<Uri[]> mFilePathCallback;
    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;
    /**
     * Holds every URL passed to loadUrl while a view is present, in call order, with duplicates
     * kept.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();
    Context context;
    public BrowserWebView mWebView;// 显示Web内容的View
    private WebSettings settings;// Web属性的配置
    public MainActivity webViewPage;// 包含WebView的全屏的Activity

    private List<String> mForbidList;
    private List<ForbidRule> mForbidRules;

    private boolean isNohistory = false;

    String currTitle;// 当前页面的名称

    // 全屏使用数据 开始
    View myNormalView;
    View xprogressvideo;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Is non-null while a custom fullscreen view is shown; inCustomView reports exactly this.
     */
    View xCustomView;

    // 顶部的动画
    ValueAnimator backTopAni;
    ProgressBar progressBar;
    private int top_search_height;
    /**
     * Mirrors the bar's last animated value, and refreshProgress resets it to 0.
     */
    public int mCurProgress= 0;

    public WebViewClient mWebViewClient;
    public WebChromeClient mWebChromeClient;

    WebPageCallback callback;

    public WebPageManager(MainActivity webViewPage, BrowserWebView webView, ProgressBar progressBar, Context context) {
        this.webViewPage = webViewPage;
        this.mWebView = webView;
        this.progressBar = progressBar;
        this.context = context;
        // The clients are created before init because init attaches them to the view.
        mWebViewClient = new PageWebViewClient(this);
        mWebChromeClient = new WebChromeHandler(this);
        init();
    }

    /**
     * Builds the string from length random indices in 0 to 35, taken into a decoded character
     * table, and prepends a decoded prefix. The table needs at least 36 characters, or charAt
     * throws.
     */
    static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            stringBuilder.append(StringDecoder.decodePayload("").charAt(number));
        }

        String prefix = StringDecoder.decodePayload("");
        return prefix + stringBuilder.toString();
    }


    /**
     * Posts a SaveImageTask to the UI thread; context must be a MainActivity, or the cast throws.
     */
    public static void base64ToFile(Context context, String imgPrefix, String decodeImg) {
        ((MainActivity) context).runOnUiThread(new SaveImageTask(context,  decodeImg,imgPrefix));
    }

    public void setTextSize(int size) {
        // settings is assigned in initWebSettings, so calling this before init throws.
        settings.setTextZoom(size);
    }


    private void init() {
        initWebSettings(mWebView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        top_search_height = context.getResources().getDimensionPixelSize(R.dimen.top_search_height);
    }

    private void initWebSettings(X5WebView webView) {
        // settings is fetched first because loadImage and setTextSize both use it.
        settings = webView.getSettings();
        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decodePayload(""));
        // 设置图片下载方式
        loadImage();
        AppUtil.TEXTSIZE = PrefsUtil.getInt(AppUtil.getContext(), ConfigStore.KEY_TEXT_SIZE, AppUtil.TEXTSIZE);
        // A stored size below 50 is replaced by AppUtil.NORMAL and written back, so later reads
        // get the corrected value.
        if (AppUtil.TEXTSIZE < 50) {
            AppUtil.TEXTSIZE = AppUtil.NORMAL;
            PrefsUtil.putInt(AppUtil.getContext(), ConfigStore.KEY_TEXT_SIZE, AppUtil.TEXTSIZE);
        }
        setTextSize(AppUtil.TEXTSIZE);
        webView.setSetting();
    }

    public void initNopicture() {
        isNohistory = PrefsUtil.getBoolean(AppUtil.getContext(), ConfigStore.KEY_NO_HISTORY, false);
    }

    private void loadImage() {
        // Network images load only in mode 0, or in mode 1 while Wi-Fi is available; every other
        // case blocks them. For example, mode 1 without Wi-Fi blocks them.
        if (ConfigStore.IMAGE_LOAD_MODE != 0 && (ConfigStore.IMAGE_LOAD_MODE != 1 || !NetworkState.isWifiAvailable)) {
            // 设置图片
            settings.setBlockNetworkImage(true);
        } else {
            settings.setBlockNetworkImage(false);
        }
    }

    public void setForbidList(List<String> forbidList) {
        this.mForbidList = forbidList;
    }


    public void setForbidRules(List<ForbidRule> mForbidRules) {
        this.mForbidRules = mForbidRules;
    }

    final void addHistory(WebView view, String url){
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    public void refreshProgress() {
        mCurProgress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // Moves the bar from 0 to 95 over 400 ms.
        anim(0, 95, 400);
    }

    final void anim(int start, int end, int d) {
        // The running animator loses its update listeners before cancel, so its late frames cannot
        // overwrite the new run's progress.
        if (backTopAni != null && backTopAni.isRunning()) {
            backTopAni.removeAllUpdateListeners();
            backTopAni.cancel();
        }
        backTopAni = ValueAnimator.ofInt(start, end);
        backTopAni.addUpdateListener(new ProgressUpdateListener(this));
        backTopAni.addListener(new AnimEndListener(this));
        backTopAni.setDuration(d);
        backTopAni.setInterpolator(new DecelerateInterpolator());
        backTopAni.start();
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            // A URL is recorded only when the view exists, right after its load is requested.
            loadHistoryUrls.add(url);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers restarts the JavaScript timers as well as resuming the view itself.
            mWebView.resumeTimers();
        }
    }

    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }
}
