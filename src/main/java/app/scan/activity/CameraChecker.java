/*
 * Probes the camera by opening it and releasing it straight away.
 */
package app.scan.activity;

import android.hardware.Camera;

public class CameraChecker {
    /** 能打开相机时为 true（打开后即释放） */
    public static boolean isCameraCanUse() {
        try {
            Camera camera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera.
            if (camera == null)
                return false;
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
