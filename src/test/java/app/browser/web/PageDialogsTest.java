/*
 * Tests the chrome client that MainActivity installs on its page. It covers JS alert and confirm
 * dialogs, geolocation prompts, fullscreen video, the file-input chooser and saving an image on
 * long press. launch() takes the WebView out of webChromeHelper, and chrome() reads back the
 * client installed on it. The tests call the client's callbacks directly and press dialog buttons
 * through click(), which drains the main looper so that posted handlers run. Everything the
 * page-side callbacks receive is appended to the shared received list in call order, and the
 * assertions compare that list.
 */
package app.browser.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.ads.ui.PermissionHelper;
import app.browser.BrowserApp;
import app.browser.MainActivity;
import app.browser.R;

@RunWith(RobolectricTestRunner.class)
public class PageDialogsTest {
    MainActivity activity;
    WebView page;
    /**
     * JUnit creates a fresh instance for each test, so the list starts empty in every test.
     */
    final List<Object> received = new ArrayList<>();

    void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.browser");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        page = (WebView) activity.webChromeHelper.mWebView.getView();
    }

    WebChromeClient chrome() {
        return shadowOf(page).getWebChromeClient();
    }

    AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void click(int button) {
        // Buttons are pressed on the most recently shown dialog only, and idle() runs the work
        // their handlers post.
        latest().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page's JsResult that records confirm (true) or cancel (false). */
    JsResult jsResult() {
        // The lambda is the result receiver: each completion that reaches it appends getResult().
        return new JsResult(r -> received.add(r.getResult())) { };
    }

    @Test
    public void jsAlertAndConfirmAnswerThePage() {
        launch();
        // true tells the page that the client is showing the alert itself.
        assertTrue(chrome().onJsAlert(page, "http://localhost/", "hello", jsResult()));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(chrome().onJsConfirm(page, "http://localhost/", "sure?", jsResult()));
        click(DialogInterface.BUTTON_POSITIVE);
        // OK on the alert and OK on the confirm each report true.
        assertEquals(Arrays.asList(true, true), received);
        JsResult cancelled = jsResult();
        chrome().onJsConfirm(page, "http://localhost/", "sure?", cancelled);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(cancelled).wasCancelled());   // Robolectric's JsResult records the cancel
        // The cancel is recorded by the shadow and never reaches the receiver, so received still
        // holds just the two confirms.
        assertEquals(2, received.size());
    }

    @Test
    public void geolocationPromptGrantsOrDoesNothingAndToastsWhenRefused() {
        launch();
        chrome().onGeolocationPermissionsShowPrompt("http://localhost", (o, allow, retain) -> received.add(o + allow + retain));
        // Without location permission the client toasts but still shows the prompt; its negative
        // button then invokes nothing.
        assertNotNull(ShadowToast.getLatestToast());   // location permission not held
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(received.isEmpty());
        // Clearing the toast lets the null check below show that no toast is raised once
        // permission is held.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        chrome().onGeolocationPermissionsShowPrompt("http://localhost", (o, allow, retain) -> received.add(o + allow + retain));
        assertNull(ShadowToast.getLatestToast());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("http://localhosttruetrue"), received);
    }

    @Test
    public void fullscreenVideoHidesThePageUntilHiddenOrBack() {
        launch();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        chrome().onShowCustomView(video, () -> received.add("hidden"));
        // Showing a custom view hides the page and the search bar, sets the shared flag and
        // attaches the video straight to the decor view.
        assertEquals(View.GONE, activity.webChromeHelper.mWebView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.topSearchBar).getVisibility());
        assertTrue(BrowserApp.isCustomViewShown);
        assertSame(decor, video.getParent());
        // The button added after the video is the decor view's last child.
        Button direction = (Button) decor.getChildAt(decor.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertSame(decor, direction.getParent());   // labelled by orientation (hidden text) while counting
        // At 3.5 s in total the button is detached, so it is removed somewhere between 1.5 s and
        // 3.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(direction.getParent());

        chrome().onHideCustomView();
        assertRestored(video);
        // Hiding the view runs the page's callback exactly once.
        assertEquals(Arrays.asList("hidden"), received);

        chrome().onShowCustomView(video, () -> received.add("hidden"));
        // The back key restores the page in the same way while a custom view is showing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertRestored(video);
    }

    void assertRestored(View video) {
        assertEquals(View.VISIBLE, activity.webChromeHelper.mWebView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topSearchBar).getVisibility());
        assertFalse(BrowserApp.isCustomViewShown);
        assertNull(video.getParent());
    }

    /** The page's file input shows the app's chooser; the page's callback records what comes back. */
    ListView fileInput() {
        // A null result is stored as null and an array as a list, because arrays compare by
        // identity and the list assertions would fail.
        ValueCallback<Uri[]> callback = value -> received.add(value == null ? null : Arrays.asList(value));
        assertTrue(chrome().onShowFileChooser(page, callback, null));
        assertEquals(3, latest().getListView().getCount());   // camera, images, files
        return latest().getListView();
    }

    ShadowActivity.IntentForResult pick(int which) {
        // Position and id are the same index: 0 is camera, 1 images, 2 files. The pick then shows
        // up as the next activity started for a result.
        fileInput().performItemClick(null, which, which);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void fileInputGetsTheChosenUriOrTheClipDataOrNull() {
        launch();
        ShadowActivity.IntentForResult chooser = pick(1);   // images
        assertEquals(MainActivity.FILE_CHOOSER_REQUEST_CODE, chooser.requestCode);
        Uri a = Uri.parse("content://files/a"), b = Uri.parse("content://files/b");
        // A single data Uri reaches the page as [a].
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(a));

        chooser = pick(1);
        // When ClipData is present its items are used: here a and b give [a, b].
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, picked);

        chooser = pick(1);
        // A cancelled pick delivers null so that the page's input is released.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);

        // The older single-Uri callback receives b itself rather than a list, which makes the
        // expected list [[a], [a, b], null, b].
        activity.webChromeHelper.mWebChromeClient.openFileChooser(received::add, "", ""); // older pages' call
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(b));
        assertEquals(Arrays.asList(Arrays.asList(a), Arrays.asList(a, b), null, b), received);
    }

    @Test
    public void uploadChooserOffersCameraImagesFilesAndCancelReleases() {
        launch();
        ShadowActivity.IntentForResult camera = pick(0);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // The camera option asks for a permission first and then starts the camera with request
        // code 11.
        assertEquals(11, camera.requestCode);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Uri photo = (Uri) ((List<?>) received.get(0)).get(0);
        assertEquals("content://app.browser/files/", photo.toString().substring(0, 28));

        Intent files = pick(2).intent;
        // The files option wraps a chooser whose inner intent accepts any type.
        assertEquals("*/*", ((Intent) files.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        fileInput();
        // Cancelling the chooser dialog hands null to the callback, so received holds the photo
        // and then null. The files pick above was never answered and added nothing.
        latest().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
        assertNull(received.get(1));
    }

    @Test
    public void longPressOnAnImageSavesItToTheGallery() throws Exception {
        launch();
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // The hit-test result marks the press as an image whose URL is a data: URL built from the
        // string above.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64," + png));
        // Robolectric's webkit has no engine to turn the press into a long click: hand it to the listener.
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        // The long click answers with a confirmation dialog before saving anything.
        assertTrue(latest().isShowing());
        click(DialogInterface.BUTTON_POSITIVE);
        File dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // Waits up to 50 × 100 ms = 5 s. String.valueOf turns a missing toast into "null", which
        // keeps the loop going.
        for (int i = 0; i < 50 && !String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(".jpg"); i++) {   // the save runs on its own thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one non-empty file lands in the app's pictures directory, and the toast shows
        // its path.
        assertEquals(1, dir.list().length);
        File saved = new File(dir, dir.list()[0]);
        assertTrue(saved.length() > 0);
        assertEquals(saved.getPath(), ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement gallery = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        // The first content-resolver insert is the gallery entry, and its Uri must open as a
        // readable bitmap.
        assertEquals(1, android.graphics.BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(gallery.getUri())).getWidth());
    }
}
