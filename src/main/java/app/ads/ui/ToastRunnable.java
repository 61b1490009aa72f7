package app.ads.ui;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final String info;
    final Activity context;
    ToastRunnable(Activity context, String info) {
        this.context = context;
        this.info = info;
    }
    @Override
    public void run() {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
}
