/*
 * Drives MainActivity under Robolectric and checks the browser shell around its WebView: the
 * address bar, history buttons, pull-to-refresh, the page and chrome clients, fullscreen video,
 * copy and screenshot protection, and incoming VIEW intents. Each test starts through launch,
 * which idles the paused main looper past the welcome delay and caches the activity, its WebView
 * and that WebView's shadow in fields the test then shares. Page events are produced by calling
 * the clients the shadow captured, not by a real page. Calling idle advances the looper clock so
 * posted and delayed work runs. The reset method restores the two static BrowserApp flags after
 * every test.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.ads.ui.Event;
import app.ads.ui.EventBusUtil;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** URL bar, buttons, refresh, title, progress, schemes, fullscreen, copy protection, deep link. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * The shadow WebView records loads without fetching, so these URLs are only compared as text.
     */
    static final String A = "http://localhost:8000/a.html", B = "http://localhost:8000/b.html";
    MainActivity activity;
    WebView page;
    /**
     * Robolectric shadow of page: records loaded URLs, reload calls and history, and holds the
     * clients the activity installed.
     */
    ShadowWebView web;

    /**
     * Both flags are static and the fullscreen test changes them, so without this a later test
     * would start with landscape preferred.
     */
    @After
    public void reset() {
        BrowserApp.portraitOrientation = true;
        BrowserApp.isCustomViewShown = false;
    }

    /** Launches, runs past the welcome countdown (the page is loaded). */
    private ActivityController<MainActivity> launch(Intent intent) {
        // setup() runs create, start and resume and makes the window visible; the 4000 ms idle
        // then runs the delayed work queued at start, so the page has loaded before the fields are
        // read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(4000);
        activity = controller.get();
        // Which of webview1 or webview2 this holds depends on
        // AppConfig.replaceflag_IS_WEB_DOWNPULL, as two later tests show.
        page = (WebView) activity.webView.getView();
        web = shadowOf(page);
        return controller;
    }

    private void launch() {
        // The launcher intent resolves MainActivity through the manifest, so the start takes the
        // same path as the app icon.
        launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.browser"));
    }

    private static void idle(long ms) {
        // The paused looper runs nothing until told; idleFor advances its clock and runs every
        // task due by then, including postDelayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String alphas() {
        // Back and forward image alphas as "back forward": 255 where that direction is available
        // and 120 where it is not, e.g. "255 120" on the last history entry.
        return ((ImageButton) v(R.id.btnBack1)).getImageAlpha() + " " + ((ImageButton) v(R.id.btnForward1)).getImageAlpha();
    }

    private <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    private int shown(int id) {
        return v(id).getVisibility();
    }

    @Test
    public void urlBarLoadsOnEnterAndShowsTheTitle() {
        launch();
        EditText bar = v(R.id.search_text);
        bar.setText(A);
        // Enter loads the bar's text as typed when it is already a full URL.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(A, web.getLastLoadedUrl());
        bar.setText(""); // no text: the search engine setting
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(AppConfig.replaceflag_search_engine_baidu, web.getLastLoadedUrl());
        // formatUrl maps null to an empty string rather than throwing.
        assertEquals("", activity.formatUrl(null));

        // The title callback is called directly, as a page would on a new title; while the bar is
        // unfocused it shows that title.
        web.getWebChromeClient().onReceivedTitle(page, "Title");
        assertEquals("Title", bar.getText().toString());
        assertEquals("", web.getLastLoadedUrl()); // the hidden page

        // A history entry gives the page a current URL for the focus handlers below.
        web.pushEntryToHistory(A);
        // Focusing the bar clears it for typing.
        bar.requestFocus();
        assertEquals("", bar.getText().toString());
        // Moving focus away restores a shortened URL; the keyboard-hiding step can throw here, so
        // the exception is swallowed and only the text is checked.
        try {
            v(R.id.btnHome1).requestFocus();
        } catch (NullPointerException hidden) { // the keyboard service's name is hidden: no service
        }
        assertEquals("http://localho...", bar.getText().toString());
    }

    @Test
    public void buttonsMoveThroughHistoryAndBackAtTheFirstPageAsksToExit() {
        launch();
        web.pushEntryToHistory(A);
        web.pushEntryToHistory(B);
        // B is now current with A behind it; finishing the page recomputes the button alphas from
        // that history position.
        web.getWebViewClient().onPageFinished(page, B);
        assertEquals("255 120", alphas());
        v(R.id.btnBack1).performClick();
        // Back makes A current, so back dims and forward lights up; forward below restores the
        // first state.
        assertEquals(A + " 120 255", page.getUrl() + " " + alphas());
        v(R.id.btnForward1).performClick();
        assertEquals(B + " 255 120", page.getUrl() + " " + alphas());

        v(R.id.btnHome1).performClick();
        assertEquals(activity.homeUrl, web.getLastLoadedUrl());

        // One resolvable activity gives btnMore an app to open the current URL in.
        ResolveInfo browser = new ResolveInfo(); // a browser app; the query's action and category are hidden ("")
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "org.example.browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("").addCategory(""), browser);
        v(R.id.btnMore).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // btnMore hands homeUrl, the last load, to that app by package.
        assertEquals(activity.homeUrl, opened.getDataString());
        assertEquals("org.example.browser", opened.getComponent().getPackageName());

        // Back walks the WebView history to A.
        activity.onBackPressed();
        assertEquals(A, page.getUrl());
        // The latest dialog is taken first so the exit prompt can be told apart from any dialog
        // shown at launch.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed(); // first page: the exit dialog instead
        assertEquals(A, page.getUrl());
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pullToRefreshReloadsAndCompletes() {
        launch();
        // With pull-to-refresh on, the activity uses webview2 inside the refresh frame.
        assertEquals(R.id.webview2, activity.webView.getId());
        PtrFrameLayout frame = v(R.id.fragment_rotate_header_with_text_view_frame);
        frame.setLoadingMinTime(0); // completes at once (its scroll back would spin the paused looper)
        // All events share one timestamp; only their coordinates drive the frame's drag.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // A press at y=10 then moves in 20-pixel steps from 30 to 390, nineteen moves, enough for
        // a release to refresh.
        for (int y = 30; y <= 400; y += 20)
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        // Dragging alone never reloads; the refresh starts on release.
        assertEquals(0, web.getReloadInvocations());
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        // Release reloads exactly once, and with a zero minimum loading time the frame has already
        // finished.
        assertEquals(1, web.getReloadInvocations());
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void withoutPullToRefreshWebview1IsUsed() {
        // Read during launch, so it must be set before launch.
        AppConfig.replaceflag_IS_WEB_DOWNPULL = false;
        launch();
        assertEquals(R.id.webview1, activity.webView.getId());
        assertEquals(View.GONE, shown(R.id.fragment_rotate_header_with_text_view_frame));
        assertEquals(activity.homeUrl, web.getLastLoadedUrl());
    }

    @Test
    public void pageClientLoadsLinksRunsTheProgressBarAndOpensOtherSchemesOutside() {
        launch();
        // True means the client loaded B in this WebView itself instead of leaving it to the
        // WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page, B));
        assertEquals(B, web.getLastLoadedUrl());

        ProgressBar progress = v(R.id.progressBar1);
        web.getWebChromeClient().onProgressChanged(page, 100);
        idle(1000);
        // A 100% report, once a second of looper time has run, leaves the bar gone.
        assertEquals(View.GONE, progress.getVisibility());
        web.getWebViewClient().onPageStarted(page, B, null);
        // A new page start shows it again.
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle(1000);
        // After another second with no progress report the bar reads 95.
        assertEquals(95, progress.getProgress());

        // urlCanLoad's prefixes are hidden (""): every link loads here; the other branch, called itself
        activity.startThirdpartyApp("weixin://dl/chat");
        // The custom scheme is handed to another app with the link unchanged as the intent's data.
        assertEquals("weixin://dl/chat", shadowOf(activity).getNextStartedActivity().getDataString());
        // a page's intent link names no component of its own
        activity.startThirdpartyApp("intent:#Intent;component=app.browser/.MainActivity;end");
        // The intent parsed from an intent: link is started with its component cleared, so a link
        // cannot target a given activity such as this app's own.
        assertNull(shadowOf(activity).getNextStartedActivity().getComponent());
        // Mixed content is blocked: an HTTPS page may not load HTTP subresources.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
    }

    @Test
    public void fullscreenVideoBackKeyAndOrientationEvent() {
        launch();
        // Entering fullscreen with an empty callback hides the top bar, bottom bar and progress
        // bar.
        web.getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        assertEquals(View.GONE, shown(R.id.topSearchBar) | shown(R.id.bottomNavigateBar) | shown(R.id.progressBar1));
        // Landscape is requested so the exit can be seen restoring portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Back while fullscreen leaves the custom view instead of navigating or closing the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(BrowserApp.isCustomViewShown);
        // The OR is 0 only when all three are VISIBLE, since VISIBLE is 0 and the other states are
        // non-zero bits.
        assertEquals(View.VISIBLE, shown(R.id.topSearchBar) | shown(R.id.bottomNavigateBar) | shown(R.id.progressBar1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());

        BrowserApp.portraitOrientation = false;
        // With portraitOrientation false, the orientation event makes the activity request
        // landscape; the idle lets any main-thread delivery run.
        EventBusUtil.sendEvent(new Event<String>(BrowserApp.checkOrientationEventCode));
        idle(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void copyAndCaptureProtection() {
        launch();
        // With copying allowed, no listener consumes the long press.
        assertFalse(activity.webView.performLongClick());
        // FLAG_SECURE unset: screenshots are allowed.
        assertEquals(0, secure());

        // Both flags are static and read at launch, so the second launch picks them up and the
        // fields then point at the new activity.
        AppConfig.replaceflag_IS_CAN_COPY = false;
        AppConfig.replaceflag_IS_ALLOW_CAPTURE = false;
        launch();
        // The long press is now consumed.
        assertTrue(activity.webView.performLongClick());
        // FLAG_SECURE keeps the window out of screenshots and screen recording.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secure());
    }

    private int secure() {
        // Masks the window flags to that one bit, giving FLAG_SECURE or 0.
        return activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE;
    }

    @Test
    public void deepLinkAndNewIntentLoadWebUrlsOnly() {
        // An explicit VIEW intent carrying A, as a link opened from another app.
        ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(A))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(A, web.getLastLoadedUrl());
        // newIntent delivers to the running activity; an https URL is loaded.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/b.html")));
        assertEquals("https://localhost/b.html", web.getLastLoadedUrl());
        // An ftp URL is ignored, so the last load stays the https page.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ftp://localhost/c")));
        assertEquals("https://localhost/b.html", web.getLastLoadedUrl());
    }
}
