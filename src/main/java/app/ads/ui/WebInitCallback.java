/*
 * Web engine pre-init callback that logs the boolean reported when view initialization finishes
 * and ignores core init completion.
 */
package app.ads.ui;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import decoder.StringDecoder;

class WebInitCallback implements QbSdk.PreInitCallback {

    @Override
    public void onViewInitFinished(boolean b) {
        Log.d("app", StringDecoder.decodePayload("") + b);
    }

    @Override
    public void onCoreInitFinished() {

    }
}
