/*
 * Tests the welcome layer: the countdown beside the splash ad, ad failure, the welcome switched
 * off, and the law layer with its links, agree and disagree. launch() opens the activity with the
 * launcher intent and idles 100 ms, because the stub ad loader answers through the main looper.
 * The tests steer behaviour through static switches: TTAdManager.fail, AppConfig flags and a
 * SecurityManager that turns System.exit into an exception. reset() clears the failure flag and
 * the security manager after each test.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdManager;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.ui.ConfigUtil;

/** Welcome layer with countdown and splash ad, privacy agreement (law layer). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @After
    public void reset() {
        // Both values are static and would otherwise carry over into later tests in the same JVM.
        TTAdManager.fail = false;
        System.setSecurityManager(null);
    }

    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.browser");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 100 ms is enough for the stub's posted ad callbacks to run, while still far short of one
        // countdown second.
        idle(100);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String loaded(MainActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl();
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void counterCountsDownBesideTheSplashAdThenTapSkips() {
        MainActivity activity = launch();
        TextView counter = activity.findViewById(R.id.counterDown);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals(View.GONE, visibility(activity, R.id.iv_Law));
        // whole seconds left, cut down: 2, 1, 0
        assertEquals("2", counter.getText().toString());
        // The single child is the splash ad that the stub's loadSplashAd delivered.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rl_add)).getChildCount());
        // Pausing and resuming the ad loader during the splash must neither finish the activity
        // nor restart anything.
        activity.adLoader.onPause(); // switching apps during the splash restarts nothing
        activity.adLoader.onResume();
        assertFalse(activity.isFinishing());
        idle(1000);
        assertEquals("1", counter.getText().toString());
        idle(1000);
        assertEquals("0", counter.getText().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.divWelcome));
        // A countdown at 0 does not dismiss the welcome by itself, and nothing has been loaded
        // yet.
        assertNull(loaded(activity));

        // Tapping the counter skips the welcome: the website shows and the home URL loads at once.
        counter.performClick();
        assertEquals(View.GONE, visibility(activity, R.id.divWelcome));
        assertEquals(View.VISIBLE, visibility(activity, R.id.divWebsite));
        assertEquals(activity.homeUrl, loaded(activity));
    }

    @Test
    public void splashAdErrorHidesTheWelcome() {
        // With the flag set, the stub calls onError instead of delivering an ad, so the ad
        // container stays empty and the welcome is hidden.
        TTAdManager.fail = true;
        MainActivity activity = launch();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rl_add)).getChildCount());
        assertEquals(View.GONE, visibility(activity, R.id.divWelcome));
    }

    @Test
    public void welcomeOffLoadsTheHomePageAtOnce() {
        // With the welcome turned off, the home page is already loaded once launch's 100 ms idle
        // returns.
        AppConfig.replaceflag_IS_SHOW_WELCOME = false;
        MainActivity activity = launch();
        assertEquals(View.GONE, visibility(activity, R.id.divWelcome));
        assertEquals(View.VISIBLE, visibility(activity, R.id.divWebsite));
        assertEquals(activity.homeUrl, loaded(activity));
    }

    /**
     * A user's earlier state: another value under the (hidden) agreement key. Every hidden key is "",
     * so the licence check reads it as its expiry date: a date keeps that check in force.
     */
    private MainActivity launchNotAgreed() {
        // The value is written before launch so that MainActivity reads it during setup.
        ConfigUtil.SetConfig(RuntimeEnvironment.getApplication(), "", "Jan 1 2100");
        return launch();
    }

    @Test
    public void lawLayerLinksCloseAndAgree() {
        MainActivity activity = launchNotAgreed();
        // The law layer replaces the countdown and the splash ad, and no permission is asked for
        // before agreement.
        assertEquals(View.VISIBLE, visibility(activity, R.id.iv_Law));
        assertEquals(View.GONE, visibility(activity, R.id.counterDown));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rl_add)).getChildCount());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Neither tapping the welcome image nor four seconds of waiting dismisses the welcome
        // while agreement is pending.
        activity.findViewById(R.id.iv_welcome).performClick();
        idle(4000);
        assertEquals(View.VISIBLE, visibility(activity, R.id.divWelcome));

        // Both links load into this one web view, and frmWebsite is the frame that shows it or
        // hides it.
        android.webkit.WebView lawView = activity.findViewById(R.id.fadhaebbear);
        activity.findViewById(R.id.linkLaws).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.frmWebsite));
        assertEquals("http://localhost:8000/laws.html", shadowOf(lawView).getLastLoadedUrl());
        activity.findViewById(R.id.btnCloseWeb).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.frmWebsite));
        activity.findViewById(R.id.linkPrivate).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.frmWebsite));
        assertEquals("http://localhost:8000/privacy.html", shadowOf(lawView).getLastLoadedUrl());

        // Agreeing hides both layers, loads the home page, rewrites the agreement value and only
        // then asks for storage permission.
        activity.findViewById(R.id.tv_agree).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.iv_Law));
        assertEquals(View.GONE, visibility(activity, R.id.divWelcome));
        assertEquals(activity.homeUrl, loaded(activity));
        // Reading with the default "?" shows that a value is present under the key.
        assertEquals("", ConfigUtil.GetConfig(activity, "", "?"));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void lawOffSkipsTheLawLayer() {
        // With the law flag off, a user who has not agreed still gets the countdown and the splash
        // ad.
        AppConfig.replaceflag_IS_SHOW_REGLAWS = false;
        MainActivity activity = launchNotAgreed();
        assertEquals(View.GONE, visibility(activity, R.id.iv_Law));
        assertEquals(View.VISIBLE, visibility(activity, R.id.counterDown));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.rl_add)).getChildCount());
    }

    @Test
    public void disagreeLeavesTheApp() {
        MainActivity activity = launchNotAgreed();
        // The empty checkPermission lets every other check pass, including reset's
        // setSecurityManager(null). checkExit turns System.exit into an exception, so the test JVM
        // keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            activity.findViewById(R.id.tv_disagree).performClick();
            fail("no exit");
        } catch (SecurityException e) {
            // The message carries the exit status, so this asserts that disagreeing exits with 0.
            assertEquals("exit 0", e.getMessage());
        }
        // The activity must already be finishing when exit is called.
        assertTrue(activity.isFinishing());
    }
}
