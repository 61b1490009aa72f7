/*
 * Process-wide manager for loading native express ads. getInstance creates one instance on first
 * use and returns it from then on. getAd marks the code ID as refreshing and starts a load through
 * the ad SDK, and the results go to an AdLoadListener that holds this manager and the caller's
 * context. The six-argument bind wraps single views into lists and forwards them to the list-based
 * overload, together with a NativeAdClickListener tied to this manager. The ad map, the refresh
 * flags and expressAd are package-visible state on this shared instance.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.browser.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdManager {
    private static NativeAdManager sInstance;
    private TTAdNative mTTAdNative;
    /**
     * Lists of express ads kept per code ID, visible to the rest of the package.
     */
    HashMap<String, List<TTNativeExpressAd>> map = new HashMap<>();
    /**
     * Records for each code ID whether a load is in progress; getAd sets it to true before each
     * request.
     */
    HashMap<String, Boolean> refreshMap = new HashMap<>();

    /**
     * getAd returns this field as it stands once the request has been sent, and the new load
     * reports through its listener.
     */
    TTNativeExpressAd expressAd;
    Context context;

    private NativeAdManager() {

    }

    /**
     * Creates the instance on the first call, and every later call gets the same object back.
     */
    public static NativeAdManager getInstance() {
        if (sInstance == null) {
            synchronized (NativeAdManager.class) {
                sInstance = new NativeAdManager();
            }
        }
        return sInstance;
    }

    private void setRefreshing(String codeId, boolean v) {
        refreshMap.put(codeId, v);
    }

    public void bind(String codeId, Activity mContext, TTNativeExpressAd ad, ViewGroup bannerContainer, List<View> clickViews, List<View> creativeViews, TTNativeAd.AdInteractionListener interactionListener) {

    }

    /**
     * A null creativeView makes the click view act as the creative view too, so each list always
     * holds exactly one entry.
     */
    public void bind(String codeId, Activity mContext, TTNativeExpressAd ad, ViewGroup bannerContainer, View clickView, View creativeView) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(clickView);
        List<View> creativeViews = new ArrayList<>();
        if (creativeView != null) {
            creativeViews.add(creativeView);
        } else {
            creativeViews.add(clickView);
        }

        bind(codeId, mContext, ad, bannerContainer, clickViews, creativeViews, new NativeAdClickListener(this));

    }



    public TTNativeExpressAd getAd(Context mContext, String codeId) {
        // When AppConfig turns ads off, no request is sent and the caller gets null.
        if (AppConfig.replaceflag_IS_SHOW_AD == false) {
            return null;
        }
        // The ad-native client is built once, from the first caller's context, and reused for
        // every later load.
        if (mTTAdNative == null) {
            mTTAdNative = AdHelper.get().createAdNative(mContext);
        }
        setRefreshing(codeId, true);
        // Asks for up to three ads sized 400 by 320 for both the express view and the image, with
        // deep links allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400,320)
                .setImageAcceptedSize(400, 320)
                .setAdCount(3)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new AdLoadListener(this, mContext));
        return expressAd;
    }

}
