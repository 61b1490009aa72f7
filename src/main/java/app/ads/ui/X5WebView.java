/*
 * WebView subclass on the X5 SDK. The attribute constructor makes the inner view clickable and
 * attaches WebTouchListener; the plain constructor does neither. The owner calls setSetting to
 * enable JavaScript, file access, DOM and database storage, an app cache, a custom user agent and
 * a connectivity-based cache mode. It then turns on X5 fullscreen options and stops scrollbars
 * from fading when the X5 extension is present.
 */
package app.ads.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import decoder.StringDecoder;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getView is the SDK's underlying view, so click and touch handling attach there rather
        // than to this wrapper.
        this.getView().setClickable(true);
        this.getView().setOnTouchListener(new WebTouchListener(this));
    }

    public X5WebView(Context context) {
        super(context);
    }

    public void setSetting() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUserAgentString(StringDecoder.decodePayload(""));
        // Connectivity is checked only once, when this runs. The cache mode does not follow later
        // network changes unless setSetting is called again.
        if (NetworkUtil.isNetworkConnected(getContext())) {
            //在线
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认加载模式
        } else {
            //不在线
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 本地有就用,没有还请求网络
        }
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setAppCacheEnabled(true);
        // Long.MAX_VALUE sets no practical size limit on the app cache.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // The app cache uses the application context's directory, while the database path below
        // uses this view's context; both are opened in multi-process mode.
        webSetting.setAppCachePath(getContext().getApplicationContext().getDir(StringDecoder.decodePayload(""), Context.MODE_MULTI_PROCESS).getPath());
        webSetting.setDatabasePath(getContext().getDir(StringDecoder.decodePayload(""), Context.MODE_MULTI_PROCESS).getPath());
        // 禁止混合内容加载（HTTPS 页面里的 HTTP 资源）
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //设置自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);  //设置渲染优先级
        //启用X5全屏功能
        enableX5FullscreenFunc();
        // The extension is null when the X5 core is not in use, so X5-only calls are guarded.
        IX5WebViewExtension x5WebViewExtension = getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
    }


    /**
     * 启用腾讯浏览器全屏的功能
     */
    private void enableX5FullscreenFunc() {
        // Same guard as in setSetting: with no X5 extension there is nothing to configure, and the
        // bundle is never built.
        if (this.getX5WebViewExtension() == null) {
            return;
        }

        Bundle data = new Bundle();

        // The bundle carries two boolean flags and one int option for the misc method invoked
        // below. Its keys come from StringDecoder.
        data.putBoolean(StringDecoder.decodePayload(""), true);
        data.putBoolean(StringDecoder.decodePayload(""), false);
        data.putInt(StringDecoder.decodePayload(""), 1);

        this.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decodePayload(""), data);
    }

}
