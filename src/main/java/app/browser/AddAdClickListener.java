/*
 * Dialog button handler that asks AdHelper to add a random ad for the main activity, passing true
 * as the first argument.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.ui.AdHelper;

class AddAdClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    AddAdClickListener(MainActivity m_MainActivity) {
        mainActivity = m_MainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface , int i) {
        AdHelper.addRandomAd(true, mainActivity.activity );
    }
}
