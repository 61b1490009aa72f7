/*
 * Receives the result of a native express ad request. On failure it shows a short toast built from
 * the error message and code. On success it renders every returned ad and hands the first one to
 * NativeAdManager through its expressAd field.
 */
package app.ads.ui;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import decoder.StringDecoder;

class AdLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdManager nativeAdManager;
    final Context context;

    AdLoadListener(NativeAdManager nativeAdManager, Context context) {
        this.nativeAdManager = nativeAdManager;
        this.context = context;
    }

    /**
     * 请求广告错误的回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    @Override
    public void onError(int code, String message) {
        Toast.makeText(context, new StringBuilder(StringDecoder.decodePayload("")).append(message).append(StringDecoder.decodePayload("")).append(code).toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 广告加载回来的回调
     *
     * @param ads 广告List
     */
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns early, so expressAd keeps whatever it held before.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        for (TTNativeExpressAd ttNativeExpressAd : ads) {
            ttNativeExpressAd.render();
        }
        // Only the first ad is stored; the others are rendered but not kept here.
        this.nativeAdManager.expressAd = ads.get(0);
    }
}
