/*
 * Grants a page's geolocation request when a dialog button is clicked, passing the stored origin
 * to the callback.
 */
package app.browser.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    final WebChromeHandler chromeHandler;
    final GeolocationPermissionsCallback callback;
    final String origin;
    GeoPermissionClickListener(WebChromeHandler handler, GeolocationPermissionsCallback callback, String origin) {
        this.chromeHandler = handler;
        this.callback = callback;
        this.origin = origin;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The two true flags allow the request and ask the engine to keep the choice for this
        // origin.
        callback.invoke(origin, true, true);
    }
}
