/*
 * Static front for settings. String values are read and written through ConfigUtil, and the unique
 * device id comes from LicenseDialog. The two mutable static fields are process-wide and return to
 * their initial values on every process start.
 */
package app.browser.config;

import android.content.Context;

import app.ads.ui.ConfigUtil;
import app.ads.ui.LicenseDialog;

/** 应用设置：开关与键名，读写交给 ConfigUtil */
public class ConfigStore {
    public static boolean DEBUG = false;
    public static int IMAGE_LOAD_MODE = 0;
    public static final String KEY_TEXT_SIZE = "text_size";
    public static final String KEY_NO_HISTORY = "no_history";

    public static String getConfig(Context ctx, String key, String def) {
        return ConfigUtil.GetConfig(ctx, key, def);
    }

    public static void setConfig(Context ctx, String key, String value) {
        ConfigUtil.SetConfig(ctx, key, value);
    }

    public static String getUniqueId(Context ctx) {
        return LicenseDialog.getUniqueId(ctx);
    }
}
