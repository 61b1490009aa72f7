/*
 * Click handler for the lawLayout panel. It hides the panel, stores a configuration entry through
 * ConfigUtil, then calls jump and givePermissionEx, in that order.
 */
package app.browser;

import android.view.View;

import app.ads.ui.ConfigUtil;

import decoder.StringDecoder;

class AgreeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    AgreeClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.lawLayout.setVisibility(View.GONE);
        ConfigUtil.SetConfig(mainActivity, StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
        mainActivity.jump();
        mainActivity.givePermissionEx();
    }
}
