/*
 * Adapts a permission result. When the value is Boolean true, AppUtil handles granted external
 * storage for the activity. The value must be a Boolean for the cast to work.
 */
package app.browser;

import app.ads.ui.AppUtil;

class PermissionCallback implements app.ads.ui.PermissionCallback {
    final MainActivity mainActivity;

    PermissionCallback(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void CallBack(Object value) {
        if ((Boolean) value)
            AppUtil.permissionSuccessByExternalStorage(mainActivity);
    }
}
