/*
 * When the button is clicked, finishes the given activity and then ends the whole process with
 * System.exit(0).
 */
package app.ads.ui;

import android.app.Activity;
import android.content.DialogInterface;

/** 不注册就退出应用 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final Activity context;

    CancelClickListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.finish();
        System.exit(0);
    }
}
