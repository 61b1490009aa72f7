/*
 * Robolectric tests for helper classes: the draggable web view overlay, the render loop and its
 * pause lock, storage size formatting, navigation bar hiding, permission checks, logging, toasts,
 * payload decoding and md5. The UI tests start a real MainActivity through launch().
 */
package app.ads.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

import app.browser.MainActivity;
import app.browser.R;
import app.browser.web.WebViewOverlay;
import decoder.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Builds MainActivity from the package's launch intent and runs setup(), so onCreate, onStart
     * and onResume have all run before a test uses it.
     */
    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.browser");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static MotionEvent touch(int action, int x) {
        // Builds a touch event at (x, 300) with zero event times and no meta state. Only x changes
        // between the drag steps.
        return MotionEvent.obtain(0, 0, action, x, 300, 0);
    }

    @Test
    public void webViewOverlayInflatesDragsAndReloads() {
        MainActivity activity = launch();
        WebViewOverlay overlay = new WebViewOverlay(activity);
        View root = overlay.getView();
        // The web view must sit directly in rl_webview_root. While full screen is off, its top
        // margin equals the dejfhgcjegf dimension.
        assertSame(root.findViewById(R.id.rl_webview_root), overlay.getWebView().getParent());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dejfhgcjegf),
                ((RelativeLayout.LayoutParams) overlay.getWebView().getLayoutParams()).topMargin);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 400);
        params.leftMargin = 100;
        // A FrameLayout parent with 400x400 params and a left margin of 100 gives the drag a real
        // margin to move.
        new FrameLayout(activity).addView(root, params);
        // ACTION_DOWN only records the start point and is not consumed.
        assertFalse(overlay.onTouch(root, touch(MotionEvent.ACTION_DOWN, 300)));
        assertFalse(overlay.onTouch(root, touch(MotionEvent.ACTION_MOVE, 305)));   // not past 10 px
        // A move to 350 is 50 px from the down point at 300, so the event is consumed and the left
        // margin moves from 100 to 150.
        assertTrue(overlay.onTouch(root, touch(MotionEvent.ACTION_MOVE, 350)));
        assertEquals(150, ((FrameLayout.LayoutParams) root.getLayoutParams()).leftMargin);

        // getView() yields the platform WebView here, so its shadow can count reload calls made
        // through mike_icon.
        android.webkit.WebView page = (android.webkit.WebView) overlay.getWebView().getView();
        root.findViewById(R.id.mike_icon).performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());

        ConfigUtil.prefs(activity).edit().putBoolean("", true).commit();   // fullscreen mode
        activity.checkFullScreen();
        // After full-screen mode is stored and checkFullScreen runs, a newly built overlay's web
        // view gets a top margin of 0.
        assertEquals(0, ((RelativeLayout.LayoutParams) new WebViewOverlay(activity).getWebView().getLayoutParams()).topMargin);
    }

    /** The caller's RenderView; its surface hands out a canvas and it counts what each frame draws. */
    static class Counting extends RenderView {
        /**
         * Atomic because the render thread increments these counters while the test thread reads
         * them.
         */
        final AtomicInteger backgrounds = new AtomicInteger(), renders = new AtomicInteger();
        final Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        final ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return canvas;
            }
        };

        Counting() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public SurfaceHolder getHolder() {
            // holder is still null while the superclass constructor runs, because field
            // initializers run after super(). Any getHolder call made then falls back to the
            // default holder.
            return holder != null ? holder : super.getHolder();
        }

        @Override
        protected void doDrawBackground(Canvas canvas) {
            backgrounds.incrementAndGet();
        }

        @Override
        protected void render(Canvas canvas, long millisPassed) {
            renders.incrementAndGet();
        }
    }

    @Test
    public void renderViewDrawsFramesWhileItsSurfaceLivesAndWaitsWhenPaused() throws Exception {
        Counting view = new Counting();
        // surfaceCreated starts the drawing loop, and the 200 ms sleep leaves time for several
        // frames.
        view.surfaceCreated(view.getHolder());
        Thread.sleep(200);
        assertTrue(view.backgrounds.get() > 0);
        assertTrue(view.renders.get() > 0);
        // With shouldRender false, the loop still draws backgrounds but skips render. So over the
        // next 200 ms the render count stays fixed while the background count grows. The 50 ms
        // wait lets a frame already in progress finish first.
        view.shouldRender = false;
        Thread.sleep(50);
        int renders = view.renders.get(), backgrounds = view.backgrounds.get();
        Thread.sleep(200);
        assertEquals(renders, view.renders.get());
        assertTrue(view.backgrounds.get() > backgrounds);
        // After surfaceDestroyed the loop must stop completely. The background count taken after a
        // 50 ms settle must not change over the next 100 ms.
        view.surfaceDestroyed(view.getHolder());
        Thread.sleep(50);
        backgrounds = view.backgrounds.get();
        Thread.sleep(100);
        assertEquals(backgrounds, view.backgrounds.get());

        Counting paused = new Counting();
        // A thread started while paused must draw nothing until paused is cleared under
        // RenderView.lock and notifyAll wakes it. Changing the flag outside the lock, or without
        // the notify, would not wake a waiting loop.
        RenderThread thread = new RenderThread(paused);
        thread.paused = true;
        thread.setRun(true);
        thread.start();
        Thread.sleep(100);
        assertEquals(0, paused.backgrounds.get());
        synchronized (RenderView.lock) {
            thread.paused = false;
            RenderView.lock.notifyAll();
        }
        Thread.sleep(100);
        thread.stopped = true;
        thread.join(1000);
        assertTrue(paused.backgrounds.get() > 0);
    }

    @Test
    public void storageInfoMeasuresAndFormatsByThreshold() {
        // The registered stats are 100 total, 20 free and 10 available blocks. Sizes are block
        // counts times BLOCK_SIZE, and the available size uses the 10, not the 20.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, StorageInfo.getTotalInternalMemorySize());
        assertEquals(10L * ShadowStatFs.BLOCK_SIZE, StorageInfo.getAvailableInternalMemorySize());
        // 1024 stays the bare number. 2048, 2L << 20 (2 MiB) and 2L << 30 (2 GiB) must each equal
        // format(2, 1), so all three reduce to 2 and produce the same string.
        assertEquals("1024", StorageInfo.formatSize(1024));
        assertEquals(StorageInfo.format(2, 1), StorageInfo.formatSize(2048));
        assertEquals(StorageInfo.format(2, 1), StorageInfo.formatSize(2L << 20));
        assertEquals(StorageInfo.format(2, 1), StorageInfo.formatSize(2L << 30));
    }

    @Test
    public void navBarIsHiddenOnlyWhenTheDeviceHasOne() {
        MainActivity activity = launch();
        View decor = activity.getWindow().getDecorView();
        // A permanent menu key means no navigation bar, so hideBottomUIMenu leaves the flags at 0.
        // Without the key, both the hide-navigation and immersive flags are set.
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        assertFalse(NavBarUtil.hasNavBar(activity));
        NavBarUtil.hideBottomUIMenu(activity);
        assertEquals(0, decor.getSystemUiVisibility());
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        NavBarUtil.hideBottomUIMenu(activity);
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE, decor.getSystemUiVisibility());
    }

    @Test
    public void permissionsAreAskedOnlyWhenNotGranted() {
        MainActivity activity = launch();
        String[] camera = {Manifest.permission.CAMERA};
        List<Object> values = new ArrayList<>();
        // No permission starts granted, and granting only location still fails the pair, because
        // every listed permission must be held.
        assertFalse(PermissionUtils.isHasPermisssions(activity, camera));
        shadowOf(activity).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(PermissionUtils.isHasPermisssions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}));
        // requestPermisssions passes the given request code through, 7 here, while
        // PermissionHelper's request here uses code 1.
        PermissionUtils.requestPermisssions(activity, camera, 7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        PermissionHelper.requestPermissions(activity, values::add, Manifest.permission.CAMERA);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.isHasPermisssions(activity, camera));
        assertTrue(PermissionHelper.hasPermission(activity, Manifest.permission.CAMERA));
        // The first request, made while camera was denied, delivers false. Once camera is granted
        // the call delivers true, giving [false, true].
        PermissionHelper.requestPermissions(activity, values::add, Manifest.permission.CAMERA);
        assertEquals(List.of(false, true), values);
    }

    @Test
    public void loggerIsSilentWithoutDebug() {
        // None of the three levels, even with an exception attached, leaves a log entry under the
        // spn tag.
        Logger.v("v");
        Logger.e("e");
        Logger.w("w", new Exception());
        assertTrue(ShadowLog.getLogsForTag("spn").isEmpty());
    }

    @Test
    public void toastsShowTheirText() {
        MainActivity activity = launch();
        // ToastUtil shows a custom layout whose toast_name view holds the text. CustomToast's text
        // is read back as plain toast text.
        ToastUtil.showToast(activity, Toast.LENGTH_SHORT, "custom", 0, 0);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_name);
        assertEquals("custom", text.getText().toString());
        CustomToast.showToast(activity, "hello", Toast.LENGTH_SHORT);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stringDecoderTakesThePartAfterTheSeparator() {
        // Input that is not in the separated form comes back unchanged. An encoded payload yields
        // only the part after its separator, with the backslash before the quote removed.
        assertEquals("plain", StringDecoder.decodePayload("plain"));
        String payload = Base64.encodeToString("x\u01da\u00fa\u010dit\\'s".getBytes(), Base64.DEFAULT);
        assertEquals("it's", StringDecoder.decodePayload(payload));
    }

    @Test
    public void md5OfHiddenDigestIsEmpty() {
        assertEquals("", AppUtil.md5(""));
        assertEquals("", AppUtil.md5("abc"));   // the digest's name is hidden
    }
}
