/*
 * Runnable that shows a MessageDialog about the current connection, which the user cannot cancel,
 * once MainActivity's checkPermission passes. On Wi-Fi the message is a formatted string holding
 * the local name resolved from the stored address. On any other available network it uses fixed
 * title and message resources. With no network, nothing is shown. Both dialogs use the same
 * confirm and cancel listeners.
 */
package app.browser;

import android.content.Context;

import app.ads.ui.AppUtil;
import app.ads.ui.NetworkState;

class NetworkPromptTask implements Runnable {
    final String addressForOtherApp;
    final Context context;
    final MainActivity mainActivity;

    NetworkPromptTask(MainActivity m_MainActivity , Context context , String address) {
        mainActivity = m_MainActivity;
        this.context = context;
        addressForOtherApp = address;
    }

    @Override
    public void run() {
        // Without the permission the task ends silently and shows no dialog.
        if (!mainActivity.checkPermission()) {
            return;
        }
        // Wi-Fi is checked first, so a device on Wi-Fi never reaches the generic network branch.
        if (NetworkState.isWifiAvailable(context)) {
            String locateApp = AppUtil.getLocalName(addressForOtherApp);
            MessageDialog messageDialog = new MessageDialog(context,true);
            messageDialog.setTitleEx(mainActivity.getString(R.string.dhdfdffgegb));
            messageDialog.setCancelable(false);
            messageDialog.setMessageEx(
                    String.format( context.getString(R.string.gafcjaceeii) , locateApp)
            )
                    .setPositiveButton( context.getString(R.string.beddbcebedg) , new WifiConfirmListener(this))
                    .setNegativeButton( context.getString(R.string.bhjebddaeee) , new NetworkCancelListener(this) )
                    .show();
        } else if (NetworkState.isNetworkAvailable(context)) {
            // Exceptions while building or showing this dialog are discarded; the Wi-Fi branch has
            // no such guard.
            try {
                MessageDialog messageDialog = new MessageDialog(context , true);
                messageDialog.setCancelable(false);
                messageDialog.setTitleEx(R.string.cccjahgiecl);
                messageDialog.setMessageEx(R.string.ebfbbdabebc)
                        .setPositiveButton( context.getString(R.string.beddbcebedg) , new WifiConfirmListener(this) )
                        .setNegativeButton( context.getString(R.string.bhjebddaeee) , new NetworkCancelListener(this) )
                        .show();
            } catch (Exception e) {

            }
        }
    }
}
