/*
 * Exercises leaving the app and its ad flows from a launched MainActivity: back and exit with and
 * without the exit dialog, the native ad inside the exit dialog, the random popup or reward-video
 * ad, the reward-video countdown and the tips dialog. Exits are observed through ExitTrap, whose
 * checkExit records the status and throws, so the test JVM survives System.exit and callers catch
 * the SecurityException. Rearms counts EventBus events with BrowserApp.popVideoAdEventCode. Static
 * ad state in NativeAdManager and AdHelper is cleared by reflection before each test, and setUp
 * and tearDown install and remove the trap and the subscriber in pairs.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdManager;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.ui.*;

/** Exit, ads (through the ad stand-in) and the tips dialog, from the launched app. */
@RunWith(RobolectricTestRunner.class)
public class ExitAdsTest {
    /** Traps System.exit: records the status and throws. */
    public static class ExitTrap extends SecurityManager {
        /**
         * Null until an exit is attempted, so assertNull shows none happened.
         */
        public Integer status;
        /**
         * Allows every other check, so only exits are intercepted.
         */
        @Override public void checkPermission(Permission perm) { }
        /**
         * Throwing stops System.exit before the JVM halts.
         */
        @Override public void checkExit(int s) { status = s; throw new SecurityException("exit"); }
    }

    /** Counts the reward videos' re-arm events (showRepeatAd) on the app's EventBus. */
    public static class Rearms {
        int count;
        /**
         * Receives every Event on the bus; only the re-arm code is counted.
         */
        @Subscribe public void on(Event<?> e) { if (e.getCode() == BrowserApp.popVideoAdEventCode) count++; }
    }

    private final ExitTrap trap = new ExitTrap();
    private final Rearms rearms = new Rearms();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Installed before launch so any exit during start is caught too.
        System.setSecurityManager(trap);
        field(NativeAdManager.class, "sInstance").set(null, null); // the singleton keeps an earlier test's ad
        // Clears the popup ad so popupAd() sees only what this test creates.
        field(AdHelper.class, "mTTAd").set(null, null);
        EventBus.getDefault().register(rearms);
    }

    @After
    public void tearDown() {
        System.setSecurityManager(null);
        TTAdManager.fail = false;
        EventBus.getDefault().unregister(rearms);
        // The activity is unregistered as well, so later tests' events do not reach it.
        if (activity != null) EventBus.getDefault().unregister(activity);
    }

    private void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.browser");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idles past the welcome countdown.
        idle(4000);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Field field(Class<?> c, String name) throws Exception {
        // getDeclaredField reaches private and static fields; setAccessible lets them be read and
        // written, with null as the target for statics.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * AdHelper's static popup ad, non-null once one has loaded.
     */
    private static Object popupAd() throws Exception { return field(AdHelper.class, "mTTAd").get(null); }

    private void clickExit() {
        // The exit path may reach System.exit; the trap's exception is swallowed and trap.status
        // checked afterwards.
        try { activity.findViewById(R.id.btnExit1).performClick(); } catch (SecurityException trapped) { }
    }

    /** Clicks a button of an alert dialog (android or androidx) and runs the looper. */
    private static Dialog press(Dialog d, int which) {
        // The two AlertDialog classes share no type with a getButton method, so the button is
        // looked up on whichever this is.
        try {
            (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                    : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
            idle(100);
        } catch (SecurityException trapped) { }
        return d;
    }

    private static Dialog tipsDialog() { // shown first at start, before the licence dialog
        Dialog d = ShadowDialog.getShownDialogs().get(0);
        // Confirms by its message that the first shown dialog is the tips dialog.
        assertEquals(AppConfig.replaceflag_TIPS_DIALOG_INFO, shadowOf((android.app.AlertDialog) d).getMessage().toString());
        return d;
    }

    @Test
    public void withoutExitDialogBackShowsToastThenSecondPressWithinTwoSecondsLeaves() throws Exception {
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = false;
        launch();
        field(MainActivity.class, "lastExitClickTime").set(null, 0L); // static, real clock: no earlier press counts
        activity.onBackPressed(); // at the first page back exits
        // The first press only shows this toast.
        assertEquals(activity.getString(R.string.ecaddbbiebi), ShadowToast.getTextOfLatestToast());
        assertNull(trap.status);
        clickExit();
        // Exit right after exits with status 0 and finishes the activity.
        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNativeAdLoadedExitShowsAdDialog_cancelDismisses_confirmLeaves() {
        launch(); // NativeAdManager preloaded blank ads and kept the first
        clickExit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdConfirmDialog);
        // The loaded native ad's view is the one child of the dialog's content area.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.rl_content)).getChildCount());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        idle(100); // the next ad has loaded
        clickExit();
        // Confirm exits; the trap's exception is swallowed.
        try { ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick(); } catch (SecurityException trapped) { }
        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoAdLoadedExitDialogCancelShowsRandomAd() throws Exception {
        // Every ad load fails while set, so launch loads none and says so in a toast.
        TTAdManager.fail = true;
        launch();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no ad")); // AdLoadListener.onError
        clickExit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Loads succeed again before cancel, so the random ad it triggers can load.
        TTAdManager.fail = false;
        press(dialog, Dialog.BUTTON_NEGATIVE); // AddAdClickListener → addRandomAd(true, ...)
        // Exactly one happens, a loaded popup ad or one re-arm event, so the sum is 1 either way.
        assertEquals(1, (popupAd() != null ? 1 : 0) + rearms.count); // a popup ad or a reward video, at random
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withAdsOffNothingLoads_exitDialogCancelStays_confirmLeaves() throws Exception {
        AppConfig.replaceflag_IS_SHOW_AD = false;
        launch();
        // 62 seconds of looper time pass the countdown's end.
        idle(62_000); // the ad countdown ends: no reward video re-arms it
        // Called directly, it loads nothing while ads are off.
        AdHelper.addRandomAd(true, activity);
        idle(100);
        assertNull(popupAd());
        assertEquals(0, rearms.count);

        clickExit();
        // press returns the dialog, so its type and state can be checked after the click.
        Dialog dialog = press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_NEGATIVE);
        assertTrue(dialog instanceof MessageDialog);
        // Without ads the exit dialog is a plain MessageDialog and cancel only dismisses it.
        assertFalse(dialog.isShowing());
        clickExit();
        // Confirm then exits with status 0.
        press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardVideoCountdownRearmsAfterCloseButNotAfterLoadError() {
        launch();
        TextView adTime = activity.findViewById(R.id.txtAdInfo);
        assertTrue(adTime.isShown());
        // The countdown shows whole seconds.
        int early = Integer.parseInt(adTime.getText().toString());
        idle(30_000);
        // 30 s of looper time lowers it by 30, within 1 for where the ticks fall.
        assertEquals(early - 30, Integer.parseInt(adTime.getText().toString()), 1);
        idle(30_000); // end → showFullAd → reward video shows, closes → showRepeatAd → EventBus → PopVideoAd
        assertEquals(1, rearms.count);
        // Re-armed, the countdown restarts at 55 or more.
        assertTrue(Integer.parseInt(adTime.getText().toString()) >= 55);

        TTAdManager.fail = true; // the next reward video fails to load: nothing re-arms
        idle(62_000);
        String end = adTime.getText().toString();
        idle(5_000);
        assertEquals(1, rearms.count);
        // The text stays the same for 5 more seconds and the count stays 1, so no new countdown
        // started.
        assertEquals(end, adTime.getText().toString());
        // It stopped at 1 or below.
        assertTrue(Integer.parseInt(end) <= 1);
    }

    @Test
    public void adHelperGetNeedsInit_addRandomAdArmsFirstThenPopupEvery7thAndRewardEvery4th() throws Exception {
        field(AdHelper.class, "sInit").set(null, false); // static: BrowserApp inited it in an earlier test
        // get() throws until init has run.
        assertThrows(RuntimeException.class, AdHelper::get);
        AdHelper.init(RuntimeEnvironment.getApplication());
        launch();
        // Both counters are static, so they are zeroed before counting.
        field(AdHelper.class, "isLoaded").set(null, false); // static across tests
        field(AdHelper.class, "clickCount").set(null, 0);
        AdHelper.addRandomAd(activity); // only arms
        // Calls 1 to 8 after the arming call: the popup ad exists from call 7 on, and re-arm
        // events number call/4, e.g. 0 for calls 1 to 3, 1 for 4 to 7 and 2 for 8.
        for (int call = 1; call <= 8; call++) {
            AdHelper.addRandomAd(activity);
            // Lets the ad load and the event be delivered before checking.
            idle(100);
            assertEquals("call " + call, call >= 7, popupAd() != null);
            assertEquals("call " + call, call / 4, rearms.count);
        }
    }

    @Test
    public void tipsDialogConfirmOpensUrlOutside_cancelDismisses() {
        launch();
        Dialog tips = press(tipsDialog(), Dialog.BUTTON_POSITIVE);
        assertFalse(tips.isShowing());
        // Started from the application context, so the application's shadow records it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppConfig.replaceflag_TIPS_DIALOG_URL, opened.getDataString());

        // Shows the tips dialog again directly, now cancellable.
        DialogUtils.show(activity, AppConfig.replaceflag_TIPS_DIALOG_INFO, AppConfig.replaceflag_TIPS_DIALOG_URL, true);
        tips = press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_NEGATIVE);
        assertFalse(tips.isShowing());
        // Cancel, when cancelling is allowed, does not exit.
        assertNull(trap.status);
    }

    @Test
    public void tipsDialogCancelLeavesWhenItMayNotBeCancelled() {
        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        launch();
        press(tipsDialog(), Dialog.BUTTON_NEGATIVE);
        // With cancelling not allowed, cancel leaves the app with status 0.
        assertEquals(Integer.valueOf(0), trap.status);
    }
}
