/*
 * Prepares process-wide state before any activity runs. attachBaseContext installs MultiDex.
 * onCreate then initializes AppConfig, the file downloader, the optional Umeng pre-init, the
 * singleton instance, the main thread id and handler, the screen density and finally AppUtil.
 * Static accessors expose these values to the rest of the app. getInstance throws
 * IllegalStateException if it is called before onCreate assigns the instance.
 */
package app.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

import app.ads.ui.AppUtil;

public class BrowserApp extends Application {
    public static float screenDensity;
    public static boolean portraitOrientation = true;
    public static boolean isCustomViewShown = false;

    private static int mainThreadId = 0;
    public static int loadUrlEventCode = 33221;
    public static int checkOrientationEventCode = 332341;
    public static int popVideoAdEventCode = 33231;

    private static BrowserApp instance;
    private static Handler mainHandler;

    public static Handler getHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static BrowserApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        } else {
            return instance;
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppConfig.init();

        FileDownloader.init(getApplicationContext());
        // The Umeng pre-init is skipped when no app key is configured.
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.preInit(this, AppConfig.replaceflag_UMENG_APPKEY, getString(R.string.hbdecafeees));
        }

        instance = this;

        mainThreadId = android.os.Process.myTid();
        // onCreate runs on the main thread, so this Handler is bound to the main looper.
        mainHandler = new Handler();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenDensity = metrics.density;

        AppUtil.initApp(this);
    }
}
