/*
 * onCreate opens the camera, shows its preview on a SurfaceView and registers this activity for
 * preview frames. onPreviewFrame tries one QR decode per frame, and onDestroy detaches the
 * callback and releases the camera. A failure during setup finishes the activity at once.
 */
package app.scan.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.ads.ui.Event;
import app.ads.ui.EventBusUtil;
import app.browser.BrowserApp;

/** 扫描二维码：相机预览帧交给 zxing 解码，结果经 EventBus 交回 MainActivity */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(preview.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // If Camera.open throws, camera stays null and onDestroy skips the release. If a later
            // step throws, the opened camera is still released in onDestroy.
            finish();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            // The whole frame is the crop area: offsets 0,0, the full preview width and height,
            // and no flip. Only the first width*height bytes, the luminance plane, are read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            EventBusUtil.sendEvent(new Event<>(BrowserApp.loadUrlEventCode, result.getText()));
            finish();
        } catch (Exception e) {
            // no code in this frame: keep scanning
        }
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            // The frame callback is removed before the preview stops, so no frame is delivered to
            // the activity while it is being destroyed.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
