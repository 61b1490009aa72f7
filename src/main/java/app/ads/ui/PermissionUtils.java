/*
 * Checks and requests runtime permissions; a request is made only when the check finds that not
 * every listed permission is granted.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import decoder.StringDecoder;

public class PermissionUtils {


    public static boolean isHasPermisssions(Context context, String[] permisssions) {
        // Starts as false, so a null context, a null or empty array, or an array holding only null
        // or empty names all give false.
        boolean r = false;
        if (context != null && permisssions != null && permisssions.length > 0) {

            for (String per : permisssions) {
                if (per != null && !per.equals("")) {
                    if (context.checkSelfPermission(per) == PackageManager.PERMISSION_GRANTED) {
                        r = true;
                    } else {
                        r = false;
                    }
                    Log.i(StringDecoder.decodePayload(""), per + ":" + r);
                    // Stops at the first denial, so the result is true only when every non-empty
                    // name checked is granted; for example, granted, denied, granted gives false
                    // after two checks.
                    if (!r) break;
                }
            }
        }
        return r;
    }

    public static void requestPermisssions(Context context, String[] permisssions, int request_code) {
        if (context != null && permisssions != null && permisssions.length > 0) {
            // The context is cast to Activity for the request, so callers must pass an Activity.
            if (!isHasPermisssions(context, permisssions)) {

                ((Activity) context).requestPermissions(permisssions, request_code);

            }
        }
    }
}
