/*
 * Holds all app settings as static fields. Until init runs, they keep Java defaults of false and
 * null, so init must come before reads such as AppUtil.initApp's ad check. init turns on almost
 * every feature, leaves full screen off and points the web addresses at a local server on port
 * 8000.
 */
package app.browser;

/** The app's settings; init() sets every one (URLs point at this machine). */
public class AppConfig {
    /**
     * Feature switches read elsewhere, for example replaceflag_IS_SHOW_AD in AppUtil.initApp.
     */
    public static boolean replaceflag_IS_SHOW_WELCOME, replaceflag_IS_SHOW_REGLAWS, replaceflag_IS_SHOW_COUNTER,
            replaceflag_IS_SHOW_AD, replaceflag_IS_SHOWADTIME, replaceflag_IS_SHOW_EXITDIALOG,
            replaceflag_IS_SHOW_TIPSDIALOG, replaceflag_IS_CAN_CANCEL_TIPSDIALOG, replaceflag_IS_SHOW_CHECKVERSION,
            replaceflag_CHECKVERSION_EVERYTIME, replaceflag_IS_SHOW_REGMACHINE, replaceflag_IS_ALLOW_DOWNLOAD,
            replaceflag_IS_SHOW_TOP_SEARCHBAR, replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR, replaceflag_IS_WEB_DOWNPULL,
            replaceflag_IS_CAN_COPY, replaceflag_IS_ALLOW_CAPTURE, replaceflag_IS_FULL_SCREEN, replaceflag_IS_VERTICAL,
            replaceflag_IS_FULLVIDEO_INBROWSER, replaceflag_IS_SHOW_PERMISSION_ONLOAD;
    /**
     * Text settings: web addresses, dialog texts, keys and ad slot ids.
     */
    public static String replaceflag_mHomeUrl, replaceflag_search_engine_baidu, replaceflag_STATUSBARCOLOR,
            replaceflag_POPVEDIOAD_SPAN, replaceflag_TIPS_DIALOG_INFO, replaceflag_TIPS_DIALOG_URL,
            replaceflag_CHECKVERSION_URL, replaceflag_REGMACHINE_TIPS, replaceflag_REGMACHINE_SECRET,
            replaceflag_UMENG_APPKEY, replaceflag_CSJ_APP_KEY, replaceflag_splashAdId, replaceflag_infoFlowAd,
            replaceflag_popAd, replaceflag_rewardsAd;

    public static void init() {
        replaceflag_IS_SHOW_WELCOME = true;
        replaceflag_IS_SHOW_REGLAWS = true;
        replaceflag_IS_SHOW_COUNTER = true;
        replaceflag_IS_SHOW_AD = true;
        replaceflag_IS_SHOWADTIME = true;
        replaceflag_IS_SHOW_EXITDIALOG = true;
        replaceflag_IS_SHOW_TIPSDIALOG = true;
        replaceflag_IS_CAN_CANCEL_TIPSDIALOG = true;
        replaceflag_IS_SHOW_CHECKVERSION = true;
        replaceflag_CHECKVERSION_EVERYTIME = true;
        replaceflag_IS_SHOW_REGMACHINE = true;
        replaceflag_IS_ALLOW_DOWNLOAD = true;
        replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
        replaceflag_IS_WEB_DOWNPULL = true;
        replaceflag_IS_CAN_COPY = true;
        replaceflag_IS_ALLOW_CAPTURE = true;
        // The only switch init turns off.
        replaceflag_IS_FULL_SCREEN = false;
        replaceflag_IS_VERTICAL = true;
        replaceflag_IS_FULLVIDEO_INBROWSER = true;
        replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
        // Starting page; HomeClickListener returns to MainActivity.homeUrl.
        replaceflag_mHomeUrl = "http://localhost:8000/index.html";
        // Ends in "q=", so a search term is appended directly.
        replaceflag_search_engine_baidu = "http://localhost:8000/search?q=";
        // Hex RGB string: red 0x3F, green 0x51, blue 0xB5.
        replaceflag_STATUSBARCOLOR = "#3F51B5";
        // Kept as text, so readers must parse it as a number.
        replaceflag_POPVEDIOAD_SPAN = "1";
        replaceflag_TIPS_DIALOG_INFO = "tips";
        replaceflag_TIPS_DIALOG_URL = "http://localhost:8000/tips.html";
        replaceflag_CHECKVERSION_URL = "http://localhost:8000/version.xml";
        replaceflag_REGMACHINE_TIPS = "tips";
        replaceflag_REGMACHINE_SECRET = "secret";
        replaceflag_UMENG_APPKEY = "appkey";
        // Passed to TTAdSdk as appId by AppUtil.initApp.
        replaceflag_CSJ_APP_KEY = "appkey";
        replaceflag_splashAdId = "splash";
        replaceflag_infoFlowAd = "infoflow";
        replaceflag_popAd = "pop";
        replaceflag_rewardsAd = "rewards";
    }
}
