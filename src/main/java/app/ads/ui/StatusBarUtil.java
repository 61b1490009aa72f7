/*
 * Looks up the platform's status_bar_height dimension by name and returns 0 when the id is 0,
 * meaning not found.
 */
package app.ads.ui;

import android.content.Context;

public class StatusBarUtil {
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
