/*
 * Loads a splash ad into a container, with a fallback timer. load posts a delayed MSG_JUMP and
 * then requests the ad through SplashAdListener using the same timeout. When the message arrives,
 * handleMsg calls jump unless isJumped is already true. This leaves the splash within timeoutMs
 * even if the ad never responds.
 */
package app.ads.ui;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.browser.AppConfig;

public class SplashAdView extends SplashPresenter implements MessageCallback {
    private static final int MSG_JUMP = 1;
    final MessageHandler handler = new MessageHandler(this);
    /**
     * The same value serves as the fallback message delay and the SDK load timeout; 5000 ms means
     * both fire after five seconds.
     */
    public int timeoutMs = 5000;
    private TTAdNative adNative;
    RelativeLayout container;
    boolean isJumped;

    public SplashAdView(Activity activity) {
        super(activity);
    }


    public void load(RelativeLayout container) {
        this.container = container;
        adNative = AdHelper.get().createAdNative(activity);
        // The timer is posted before the load request, so a stalled SDK call still ends in jump.
        handler.sendEmptyMessageDelayed(MSG_JUMP, timeoutMs);
        AdSlot sa = new AdSlot.Builder()
                .setCodeId(AppConfig.replaceflag_splashAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(
                        AppUtil.screenWidth,
                        AppUtil.screenHeight).build();
        adNative.loadSplashAd(sa, new SplashAdListener(this), timeoutMs);
    }


    protected void jump() {
        super.jump();
    }

    public void destory() {
        // container is only assigned in load, so this relies on load having run first.
        container.removeAllViews();
    }

    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_JUMP:
                if (!isJumped) jump();
                break;
        }
    }
}
