/*
 * Boolean and int accessors on ConfigUtil's file. A key must be read with the type it was written
 * with, or SharedPreferences throws ClassCastException.
 */
package app.ads.ui;

import android.content.Context;

/** 布尔与整数设置，和 ConfigUtil 同一个存储 */
public class PrefsUtil {
    public static boolean getBoolean(Context context, String key, boolean def) {
        return ConfigUtil.prefs(context).getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return ConfigUtil.prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        ConfigUtil.prefs(context).edit().putInt(key, value).apply();
    }
}
