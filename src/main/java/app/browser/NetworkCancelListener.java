/*
 * Negative-button handler for the network prompts; it only dismisses the dialog and never uses the
 * stored NetworkPromptTask.
 */
package app.browser;

import android.content.DialogInterface;

class NetworkCancelListener implements DialogInterface.OnClickListener {
    final NetworkPromptTask networkPromptTask;

    NetworkCancelListener(NetworkPromptTask m_NetworkPromptTask) {
        networkPromptTask = m_NetworkPromptTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface , int i) {
        dialogInterface.dismiss();
    }
}
