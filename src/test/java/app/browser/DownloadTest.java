/*
 * Checks how MainActivity handles downloads: the WebView's download listener, the refusal toast,
 * the network prompt shown before a download with its buttons, and how AppUtil derives a local
 * file name. Tests start the activity through launch, which alternates looper steps with short
 * sleeps so both posted work and background threads advance; runUntil repeats those steps until a
 * condition holds or 20 seconds pass. NetworkState's static flags choose the prompt: Wi-Fi gives
 * one dialog, mobile data another, and with no network no MessageDialog appears. tearDown sets
 * both flags back to true for the next test.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.ads.ui.AppUtil;
import app.ads.ui.NetworkState;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Set by launch and read by the helpers.
     */
    MainActivity activity;

    @After
    public void tearDown() {
        NetworkState.isWifiAvailable = NetworkState.isNetworkAvailable = true;
    }

    @Test
    public void pageDownloadToastsAndRunsBlobScript() throws Exception {
        launch();
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.webView.getView());
        String url = "blob:http://localhost/1";
        web.getDownloadListener().onDownloadStart(url, "", "", "", 0);
        // the hidden blob prefix ("") matches every URL; the hidden script parts leave the URL twice
        runUntil(() -> (url + url).equals(web.getLastLoadedUrl()));
        // The download also shows the R.string.diejcbgdeat toast.
        assertEquals(activity.getString(R.string.diejcbgdeat), ShadowToast.getTextOfLatestToast());

        // the page's answer: JsBridge (registered under its hidden name "") → base64ToFile → SaveImageTask,
        // which stops at the file name: getRandomString picks from a hidden alphabet ("")
        Object bridge = web.getJavascriptInterface("");
        // getMethod finds public methods only; setAccessible lets invoke proceed even if the
        // bridge's class itself is not public.
        Method answer = bridge.getClass().getMethod("getBase64FromBlobData", String.class);
        answer.setAccessible(true);
        // Method.invoke wraps whatever the bridge method throws in InvocationTargetException, so
        // the cause is inspected.
        InvocationTargetException e = assertThrows(InvocationTargetException.class,
                () -> answer.invoke(bridge, "data:text/plain;base64,aGk="));
        assertTrue(e.getCause() instanceof StringIndexOutOfBoundsException);
    }

    @Test
    public void downloadNotAllowedToastsAndStops() {
        // Read at launch, so set first.
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        launch();
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.webView.getView());
        String loaded = web.getLastLoadedUrl();
        web.getDownloadListener().onDownloadStart("http://localhost/a.zip", "", "", "", 0);
        // Waits until the refusal toast is the latest one.
        runUntil(() -> activity.getString(R.string.bchhadaeeac).equals(ShadowToast.getTextOfLatestToast()));
        step();
        // One more step gives any queued load a chance; the last load is still the one from
        // launch, so the download did not proceed.
        assertEquals(loaded, web.getLastLoadedUrl());
    }

    @Test
    public void wifiPromptConfirmStartsDownloadInPanelCancelHidesIt() {
        String url = "http://127.0.0.1:9/a.txt";
        Dialog dialog = prompt(url);
        // With Wi-Fi available, the default from tearDown, the title is R.string.dhdfdffgegb.
        assertEquals(activity.getString(R.string.dhdfdffgegb), text(dialog, R.id.alertTitle));
        // The message is a format string filled with the local name, here the whole URL, since no
        // Content-Disposition was recorded for it.
        assertEquals(String.format(activity.getString(R.string.gafcjaceeii), AppUtil.getLocalName(url)),
                text(dialog, android.R.id.message));
        // Confirming dismisses the dialog and shows the download panel.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.downloadPanel.getVisibility());
        // the download directory is a hidden string (""): FileDownloader's start ends the task at once
        // ("Create parent directory failed"), before any connection, so there is nothing to fetch or pause
        assertTrue(activity.downloadInfoLabel.getText().toString().startsWith("Create parent directory failed"));
        // With the task ended, starting again is possible and pausing is not.
        assertTrue(activity.addButton.isEnabled());
        assertFalse(activity.pauseButton.isEnabled());
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, activity.downloadPanel.getVisibility());
    }

    @Test
    public void mobileNetworkPromptCancelDismisses() {
        // Mobile data only: isNetworkAvailable stays true from tearDown.
        NetworkState.isWifiAvailable = false;
        Dialog dialog = prompt("http://localhost/a.zip");
        assertEquals(activity.getString(R.string.cccjahgiecl), text(dialog, R.id.alertTitle));
        assertEquals(activity.getString(R.string.ebfbbdabebc), text(dialog, android.R.id.message));
        // Cancel dismisses without starting, so the panel stays hidden.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.downloadPanel.getVisibility());
    }

    @Test
    public void noNetworkNoPromptAndNoStoragePermissionAsksForIt() {
        NetworkState.isWifiAvailable = NetworkState.isNetworkAvailable = false;
        Dialog shown = prompt("http://localhost/a.zip");
        // getLatestDialog may hold a dialog from launch or null; neither is a MessageDialog, so no
        // network prompt appeared.
        assertFalse(shown instanceof MessageDialog);

        // Denies the all-files storage op for this app's uid and package.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Runs the task again on the test thread, now without that access.
        new NetworkPromptTask(activity, activity, "http://localhost/a.zip").run();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // The permission request reuses the mobile prompt's title with message
        // R.string.biacbbbjejo.
        assertEquals(activity.getString(R.string.cccjahgiecl), text(asked, R.id.alertTitle));
        assertEquals(activity.getString(R.string.biacbbbjejo), text(asked, android.R.id.message));
    }

    @Test
    public void localNameFromContentDispositionElseUrlAsGiven() {
        // Records a Content-Disposition value for the URL; the brackets are kept as given.
        AppUtil.putEndLocalName("http://localhost/get?id=1", "[attachment; filename=\"a.txt\"]");
        // The filename parameter gives the name: a.txt.
        assertEquals("a.txt", AppUtil.getLocalName("http://localhost/get?id=1"));
        // A URL with nothing recorded comes back whole, not trimmed to b.zip.
        assertEquals("http://localhost/b.zip", AppUtil.getLocalName("http://localhost/b.zip"));
    }

    private MainActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 40 steps of 100 ms looper time cover the 4 s welcome, with real sleeps between them so
        // background threads also run.
        for (int i = 0; i < 40; i++) step(); // past the welcome
        return activity;
    }

    /** Runs the network prompt as isDownloadUrl does for a plain file, with the storage permission given. */
    private Dialog prompt(String url) {
        ShadowEnvironment.addExternalDir("sdcard"); // Environment.isExternalStorageManager reads the first one
        launch();
        // The task runs on the test thread, so its dialog is up by the time run returns.
        new NetworkPromptTask(activity, activity, url).run();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int button) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        // Dialog buttons post their dismiss to the looper; idling runs it, so isShowing is already
        // false.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the app until the condition holds, at most 20 s. */
    private static void runUntil(BooleanSupplier done) {
        // A wall-clock deadline, since each step also sleeps in real time.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            // Fails with a message instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Interruption becomes an unchecked exception so callers need no throws clause.
        try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
}
