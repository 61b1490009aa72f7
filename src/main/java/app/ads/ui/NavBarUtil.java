/*
 * Decides whether the device shows an on-screen navigation bar and, if it does, hides it in
 * immersive mode. hasNavBar looks up a boolean resource by a decoded name. When that resource
 * exists, a system property read by getNavBarOverride can force the answer. When it does not
 * exist, the result is the absence of a permanent menu key.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import decoder.StringDecoder;

public class NavBarUtil {

    /**
     * 隐藏虚拟按键
     */
    public static void hideBottomUIMenu(Activity activity) {
        if (hasNavBar(activity)) {
            View v = activity.getWindow().getDecorView();
            // IMMERSIVE keeps the bar hidden during interaction until the user swipes it in,
            // instead of showing it again on the first touch.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }


    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when nothing matches, which sends control to the menu-key
        // fallback below.
        int resourceId = res.getIdentifier(StringDecoder.decodePayload(""), StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
        //判断是否有定义底部是否显示
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // 判断系统是否屏蔽
            String sNavBarOverride = getNavBarOverride();
            // "1" forces false and "0" forces true; null or any other value keeps the resource's
            // value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
                //强制包含底部
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // check menu key
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * ####定义判断是否有虚拟按键的条件######## <br>
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        try {
            // Reflection calls a static get(String) on a class found by a decoded name; any
            // Throwable is swallowed and the result stays null.
            Class c = Class.forName(StringDecoder.decodePayload(""));
            Method m = c.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            sNavBarOverride = (String) m.invoke(null, StringDecoder.decodePayload(""));
        } catch (Throwable e) {
        }
        return sNavBarOverride;
    }
}
