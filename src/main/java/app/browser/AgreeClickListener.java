package app.browser;

import android.view.View;

import app.ads.ui.ConfigUtil;

import decoder.PayloadDecoder;

class AgreeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    AgreeClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.lawLayout.setVisibility(View.GONE);
        ConfigUtil.SetConfig(mainActivity, PayloadDecoder.decodePayload(""), PayloadDecoder.decodePayload(""));
        mainActivity.jump();
        mainActivity.givePermissionEx();
    }
}
