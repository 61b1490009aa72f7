/*
 * Chrome client for WebPageManager's pages. It feeds progress and titles to the manager and shows
 * JavaScript alerts and confirms as non-cancelable dialogs. It also asks for location permission
 * and hands file choosing to the page. For full-screen video it swaps the web view for the custom
 * view on the activity's decor view. That state is shared through the manager's xCustomView,
 * xCustomViewCallback and myNormalView fields and the BrowserApp.isCustomViewShown flag, and each
 * show must be paired with onHideCustomView.
 */
package app.browser.web;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.ads.ui.PermissionHelper;
import app.browser.BrowserApp;
import app.browser.FileChooserClient;


class WebChromeHandler extends FileChooserClient {
    final WebPageManager manager;
    Button directionButton;     // 全屏视频时的横竖屏提示

    WebChromeHandler(WebPageManager manager) {
        super(manager.webViewPage);
        this.manager = manager;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Animates from the manager's current progress to the reported value, for example 40 to
        // 70, with a duration argument of 300.
        manager.anim(manager.mCurProgress, newProgress, 300);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        manager.currTitle = title;
        manager.webViewPage.onReceivedTitle(title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(manager.context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result))
                .setCancelable(false)
                .show();
        // Returning true tells the web view that this dialog handles the alert. The script stays
        // blocked until JsConfirmListener resolves the JsResult, which is why back-key
        // cancellation is turned off.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(manager.context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result))
                .setNegativeButton(android.R.string.cancel, new JsCancelListener(this, result))
                .setCancelable(false)
                .show();
        // Both outcomes resolve the JsResult: OK through JsConfirmListener and Cancel through
        // JsCancelListener. A back-key cancel would call neither, so it is disabled.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // The runtime permission request and the dialog below run independently. The dialog
        // appears at once without waiting, and the permission outcome goes to ToastOnFailCallback.
        PermissionHelper.requestPermissions(manager.context, new ToastOnFailCallback(this),
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The dialog shows the requesting origin. OK answers the geolocation callback through
        // GeoPermissionClickListener, and Cancel goes to NoOpDialogClickListener. Unlike the JS
        // dialogs, this one stays cancelable.
        new AlertDialog.Builder(manager.context)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, new GeoPermissionClickListener(this, callback, origin))
                .setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener(this))
                .show();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The callback is stored on the page, which must later deliver the chooser result to it.
        // Returning true tells the web view that a chooser will answer.
        manager.webViewPage.filePathCallback = filePathCallback;
        manager.webViewPage.openImageChooserActivity();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one custom view can be shown at a time. A second request is refused by reporting it
        // hidden at once, and the current view stays in place.
        if (manager.xCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The manager must have been built with an Activity context; any other context makes this
        // cast throw ClassCastException.
        Activity activity = (Activity) manager.context;
        manager.webViewPage.showFullScreen(true);
        manager.myNormalView = manager.mWebView;
        manager.myNormalView.setVisibility(View.GONE);
        manager.xCustomView = view;
        manager.xCustomViewCallback = callback;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BrowserApp.isCustomViewShown = true;

        directionButton = new Button(activity);
        decorView.addView(directionButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new TipCountdownTimer(this, 3000, 1000).start();
    }

    @Override
    public void onHideCustomView() {
        // Returns early when no custom view is shown, so a repeated hide never touches
        // myNormalView or the cleared callback.
        if (manager.xCustomView == null)
            return;
        ViewGroup decorView = (ViewGroup) ((Activity) manager.context).getWindow().getDecorView();
        decorView.removeView(manager.xCustomView);
        manager.xCustomView = null;
        manager.myNormalView.setVisibility(View.VISIBLE);
        manager.webViewPage.showFullScreen(false);
        manager.xCustomViewCallback.onCustomViewHidden();
        manager.xCustomViewCallback = null;
        BrowserApp.isCustomViewShown = false;
    }
}
