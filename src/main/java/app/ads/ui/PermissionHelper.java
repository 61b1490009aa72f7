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

    public static boolean hasPermission(Context context, String paramString) {
        return ContextCompat.checkSelfPermission(context, paramString) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context paramContext,
                                          PermissionCallback paramPermissionInterface,
                                          String... permissions) {
        if (paramContext == null)
            return;
        if (Build.VERSION.SDK_INT >= 23) {
            boolean bool;
            int i = permissions.length;
            byte b = 0;
            while (true) {
                bool = false;
                if (b < i) {
                    if (ActivityCompat.checkSelfPermission(paramContext, permissions[b]) !=
                            0) {
                        bool = true;
                        break;
                    }
                    b++;
                    continue;
                }
                break;
            }
            if (bool) {
                ActivityCompat.requestPermissions((Activity)paramContext, permissions, 1);
                if (paramPermissionInterface != null)
                    paramPermissionInterface.CallBack(Boolean.valueOf(false));
            } else {
                if (paramPermissionInterface != null)
                    paramPermissionInterface.CallBack(Boolean.valueOf(true));
            }
        } else {
            if (paramPermissionInterface != null)
                paramPermissionInterface.CallBack(Boolean.valueOf(true));
        }
    }
}
