/*
 * Tests the path from the browser's QR icon to CaptureActivity and back. DeviceCamera replaces
 * Camera.open so that no registered camera yields null, and it keeps the camera it opened in a
 * static field. openScanner registers a back camera, launches MainActivity, clicks the icon and
 * builds CaptureActivity from the intent that click started. frame then feeds that camera an NV21
 * preview frame, optionally with a ZXing-drawn QR code in it. The tests check three outcomes: a
 * decoded URL finishes the scanner and loads in the web view, a blank frame keeps the preview
 * running, and having no camera gives a toast and starts no scanner.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import app.scan.activity.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanTest.DeviceCamera.class)
public class ScanTest {
    static final String URL = "http://localhost:8000/scanned.html";

    /** Camera.open() as on a device: null when there is no camera (ShadowCamera always opens one). */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Holds the result of the most recent open(), null when no camera was available; frame and
         * the preview assertions read it.
         */
        static Camera last;

        @Implementation
        protected static Camera open() {
            // getNumberOfCameras counts only the cameras added through ShadowCamera.addCameraInfo.
            // noCameraToasts adds none, so there open returns null.
            last = Camera.getNumberOfCameras() == 0 ? null : ShadowCamera.open(0);
            return last;
        }
    }

    MainActivity activity;

    @Test
    public void scannedUrlLoadsInBrowser() throws Exception {
        CaptureActivity capture = openScanner();
        frame(URL);
        // The scanner finishing is what shows that the decoded text was accepted.
        assertTrue(capture.isFinishing());
        assertEquals(URL, shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void frameWithoutCodeKeepsScanning() throws Exception {
        CaptureActivity capture = openScanner();
        // The URL is read before the frame so the last assertion can show that a frame with no
        // code loaded nothing new.
        String loaded = shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl();
        frame(null);
        assertFalse(capture.isFinishing());
        assertTrue(shadowOf(DeviceCamera.last).isPreviewing());
        assertEquals(loaded, shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void noCameraToasts() {
        // No camera info is added here, so DeviceCamera.open returns null when the icon is
        // clicked.
        launch().findViewById(R.id.QR_code_icon).performClick();
        assertEquals(activity.getString(R.string.gaehfhdcefd), ShadowToast.getTextOfLatestToast());
        assertNull(startedScanner());
    }

    private CaptureActivity openScanner() {
        // Registers camera id 0 as back-facing so that getNumberOfCameras is non-zero and open(0)
        // succeeds.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        launch().findViewById(R.id.QR_code_icon).performClick();
        Intent started = startedScanner();
        assertNotNull(started);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        assertTrue(shadowOf(DeviceCamera.last).isPreviewing());
        return capture;
    }

    private Intent startedScanner() {
        // Drains the started-activity queue until it finds a CaptureActivity intent; intents
        // started ahead of it are consumed and dropped, and null means none was started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(CaptureActivity.class.getName())) return i;
        return null;
    }

    /** Hands the scanner a preview frame (NV21) whose luminance plane shows a QR code of text, or nothing. */
    private static void frame(String text) throws Exception {
        Camera.Size size = DeviceCamera.last.getParameters().getPreviewSize();
        // NV21 is a full luminance plane followed by an interleaved chroma plane of half that
        // size, so a 640x480 preview needs 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Every byte at 255 gives a uniformly bright frame, so with no text there is nothing for
        // the decoder to find.
        Arrays.fill(data, (byte) 255);
        if (text != null) {
            // The code is square, sized to the shorter side and drawn at the top-left. Each dark
            // module zeroes the luminance byte at y * width + x, row by row.
            int side = Math.min(size.width, size.height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++)
                for (int x = 0; x < side; x++)
                    if (code.get(x, y)) data[y * size.width + x] = 0;
        }
        // The bytes go to whatever preview callback the scanner registered, and the main looper is
        // then drained so work posted there runs before the assertions.
        shadowOf(DeviceCamera.last).invokePreviewCallback(data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // past the welcome
        return activity;
    }
}
