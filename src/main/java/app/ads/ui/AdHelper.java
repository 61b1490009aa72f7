/*
 * Sets up the ad SDK once and then loads either rewarded-video ads or popup interaction ads, but
 * only while the show-ad config flag is on. Every load goes through get(), so init must run before
 * any show or add call. Static fields carry state across calls: the init flag, a first-call flag
 * and a click counter that decides which ad appears. Loaded popup ads go to InteractionAdListener,
 * which stores the current ad in mTTAd.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.browser.R;
import app.browser.BrowserApp;
import app.browser.AppConfig;

import java.util.Hashtable;

import decoder.StringDecoder;

public class AdHelper {
	/**
	 * Set only by doInit after the SDK init call returns; until then get() throws.
	 */
	private static boolean sInit;
	private static Hashtable<String, String> hsAdLoadStatus = new Hashtable<>();
	/**
	 * The first addRandomAd(Activity) call only sets this flag, so no ad is shown on that call.
	 */
	private static boolean isLoaded = false;
	private static int clickCount = 0;
	static TTNativeExpressAd mTTAd;
    /**
     * Every ad load calls this, so loading before init fails with a RuntimeException instead of
     * reaching the SDK.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException(StringDecoder.decodePayload(""));
        }  
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        // The guard makes repeated init calls no-ops, so the SDK is configured once per process.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context), null);
            sInit = true;
        }
    }
    
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
								.appId(AppConfig.replaceflag_CSJ_APP_KEY)
								.useTextureView(true)
								.appName(context.getString(R.string.hbdecafeees))
								.titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
								.allowShowNotify(true)
								.allowShowPageWhenScreenLock(true)
								.debug(false)
								.directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
								.supportMultiProcess(false)
								.build();
    }
    
	public static void showFullAd(Activity context) {
		if (!AppConfig.replaceflag_IS_SHOW_AD) {
			return;
		}
		// Rewarded-video request; the load result goes to RewardVideoLoader, which gets the
		// activity.
		AdSlot slot = new AdSlot.Builder().setCodeId(AppConfig.replaceflag_rewardsAd)
				.setSupportDeepLink(true)
				.setExpressViewAcceptedSize(500,500)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(TTAdConstant.VERTICAL)
				.build();
		get().createAdNative(context).loadRewardVideoAd(slot, new RewardVideoLoader(context));
	}
	
	static void showRepeatAd() {
		// Integer.parseInt throws NumberFormatException if the configured span is not an integer;
		// zero or a negative value sends no event.
		if (Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN)>0) {
			EventBusUtil.sendEvent(new Event<>(BrowserApp.popVideoAdEventCode));
		}
	}
	
	public static void addRandomAd(Activity con) {
		if (!AppConfig.replaceflag_IS_SHOW_AD) {
			return;
		}
		if (!isLoaded) {
			isLoaded = true;
			return;
		}
		// The counter is incremented before the test, and 7 is checked first: calls 4 and 8 show
		// the full ad, 7 and 14 show a popup, and 28 shows a popup rather than a full ad.
		if (++clickCount%7 == 0) {		
			addPopupAd(con);
		} else if (clickCount%4 == 0) {
			showFullAd(con);
		}
	}
	
	public static void addRandomAd(boolean isFile, Activity con) {
		if (!AppConfig.replaceflag_IS_SHOW_AD) {
			return;
		}
		
		// The value is in 1..10000, so ratio is always 0 or 1, giving roughly even odds between
		// the two ad types.
		int random = (int) (Math.random() * 10000 + 1);  
		int ratio = random % 2;

		if(ratio == 0){
			addPopupAd(con);
		}else if(ratio == 1){
			showFullAd(con);
		}
	}
	
	public static void addPopupAd(Activity con) {
		if (!AppConfig.replaceflag_IS_SHOW_AD) {
			return;
		}
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.replaceflag_popAd)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AppUtil.screenWidth*2/3, AppUtil.screenWidth)
                .setImageAcceptedSize(2,3)
                .build();
        
        get().createAdNative(con).loadInteractionExpressAd(adSlot, new InteractionAdListener(con));
	}
	
	static void bindAdListener(TTNativeExpressAd ad) {
        ad.getInteractionType();
    }
}
