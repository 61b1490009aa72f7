// Stand-in for the X5 web engine (not served): hands on to android.webkit.WebView.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { settings.setJavaScriptEnabled(flag); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { settings.setJavaScriptCanOpenWindowsAutomatically(flag); }

    public void setAllowFileAccess(boolean allow) { settings.setAllowFileAccess(allow); }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setSupportZoom(boolean support) { settings.setSupportZoom(support); }

    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }

    public void setDisplayZoomControls(boolean enabled) { settings.setDisplayZoomControls(enabled); }

    public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }

    public void setSupportMultipleWindows(boolean support) { settings.setSupportMultipleWindows(support); }

    public void setLoadWithOverviewMode(boolean overview) { settings.setLoadWithOverviewMode(overview); }

    public void setUserAgentString(String ua) { settings.setUserAgentString(ua); }

    public void setCacheMode(int mode) { settings.setCacheMode(mode); }

    public void setDatabaseEnabled(boolean flag) { settings.setDatabaseEnabled(flag); }

    public void setDatabasePath(String path) { settings.setDatabasePath(path); }

    public void setDomStorageEnabled(boolean flag) { settings.setDomStorageEnabled(flag); }

    public void setGeolocationEnabled(boolean flag) { settings.setGeolocationEnabled(flag); }

    public void setGeolocationDatabasePath(String path) { settings.setGeolocationDatabasePath(path); }

    // Plugins and the AppCache are gone from the system web view: no-ops.
    public void setPluginState(PluginState state) { }

    public void setAppCacheEnabled(boolean flag) { }

    public void setAppCacheMaxSize(long size) { }

    public void setAppCachePath(String path) { }

    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }

    public void setLoadsImagesAutomatically(boolean flag) { settings.setLoadsImagesAutomatically(flag); }

    public void setBlockNetworkImage(boolean flag) { settings.setBlockNetworkImage(flag); }

    public void setRenderPriority(RenderPriority priority) {
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setTextZoom(int textZoom) { settings.setTextZoom(textZoom); }
}
