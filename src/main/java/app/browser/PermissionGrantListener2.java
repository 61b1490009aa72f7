package app.browser;

import android.content.DialogInterface;

class PermissionGrantListener2 implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    PermissionGrantListener2(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        mainActivity.requestPermissions();
    }
}
