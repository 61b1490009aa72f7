/*
 * Confirm button of the network prompt. It starts a download through AppUtil, using the address
 * and context held by the NetworkPromptTask it was built with.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.ui.AppUtil;

class WifiConfirmListener implements DialogInterface.OnClickListener {
    final NetworkPromptTask networkPromptTask;

    WifiConfirmListener(NetworkPromptTask m_NetworkPromptTask) {
        networkPromptTask = m_NetworkPromptTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtil.startDownload(networkPromptTask.addressForOtherApp, networkPromptTask.context);
    }
}
