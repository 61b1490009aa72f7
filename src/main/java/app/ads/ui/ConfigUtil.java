/*
 * Stores string settings in a private SharedPreferences file named after the package. PrefsUtil
 * reuses prefs() for the same file. SetConfig writes through apply, which updates memory at once
 * and saves to disk in the background.
 */
package app.ads.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** 应用的唯一设置存储（SharedPreferences） */
public class ConfigUtil {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String GetConfig(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void SetConfig(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Map<String, ?> GetAllConfig(Context context) {
        return prefs(context).getAll();
    }
}
