/*
 * Checks and requests runtime permissions and reports the result through PermissionCallback.
 * requestPermissions scans the permissions in order and stops at the first one not granted. If it
 * finds one, it asks the system for the whole array and reports false at once. If all are granted,
 * or the device is below API 23, it reports true.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import decoder.StringDecoder;

public class PermissionHelper {
    private static String[] PERMISSIONS_STORAGE = {
            StringDecoder.decodePayload(""),
            StringDecoder.decodePayload("")
    };
    private static int REQUEST_PERMISSION_CODE = 2;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context context,
                                          PermissionCallback callback,
                                          String... permissions) {
        // A null context returns without ever calling the callback.
        if (context == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean denied;
            int count = permissions.length;
            int index = 0;
            // denied is reset on each pass and set only on the break for a missing grant. For {A,
            // B} with only A granted: index 0 passes, index 1 breaks with denied true. An empty
            // array ends with denied false.
            while (true) {
                denied = false;
                if (index < count) {
                    if (ActivityCompat.checkSelfPermission(context, permissions[index]) !=
                            PackageManager.PERMISSION_GRANTED) {
                        denied = true;
                        break;
                    }
                    index++;
                    continue;
                }
                break;
            }
            if (denied) {
                // The context must be an Activity for this cast. Every permission in the array is
                // requested, including ones already granted. The user's answer arrives later in
                // the activity's result handler, not through the callback.
                ActivityCompat.requestPermissions((Activity)context, permissions, 1);
                if (callback != null)
                    callback.CallBack(false);
            } else {
                if (callback != null)
                    callback.CallBack(true);
            }
        } else {
            // Before Android M, permissions are granted at install time, so true is reported.
            if (callback != null)
                callback.CallBack(true);
        }
    }
}
