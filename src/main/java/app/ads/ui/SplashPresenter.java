/*
 * Base for splash-screen presenters. Subclasses load content into a container and release it, and
 * this class decides when to leave. canJumpImmediately is a two-step gate: the first
 * jumpWhenCanClick call only arms it, and a second call or onResume then starts MainActivity and
 * finishes this one. onPause disarms the gate.
 */
package app.ads.ui;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.browser.MainActivity;

public abstract class SplashPresenter {
    //当前Activity
    protected Activity activity;
    //判断activity是否已暂停
    public boolean canJumpImmediately = false;

    public SplashPresenter(Activity activity) {
        this.activity = activity;
    }

    //加载数据
    public abstract void load(RelativeLayout adContainer);

    //销毁数据
    public abstract void destory();

    //进行跳转
    protected void jump() {
        ((MainActivity)activity).hideWelcome();
    }

    //可以点击时跳转
    protected void jumpWhenCanClick(){
        if (canJumpImmediately) {
            AppUtil.goActivity(activity, MainActivity.class);
            activity.finish();
        }else{
            canJumpImmediately = true;
        }
    }

    public void onResume(){
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
    }

    /**
     * Example: armed, then paused, then resumed, gives no jump; the next jumpWhenCanClick arms the
     * gate again.
     */
    public void onPause() {
        canJumpImmediately = false;
    }
}
