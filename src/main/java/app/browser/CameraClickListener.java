/*
 * Click handler that delegates to MainActivity.openCamera.
 */
package app.browser;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CameraClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.openCamera();
    }
}
