/*
 * Builds and shows an alert with a fixed title and the given message, with ExitOnClickListener
 * (given the cancelable flag) on the negative button and UrlOpenClickListener (given the URL) on
 * the positive one.
 */
package app.ads.ui;

import android.app.AlertDialog;
import android.content.Context;

import app.browser.R;

public class DialogUtils {

    public static void show(Context mContext, String msg, String url, boolean cancelable) {
        AlertDialog ad = new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.cccjahgiecl))
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(mContext.getString(R.string.bhjebddaeee), new ExitOnClickListener(cancelable))
                .setPositiveButton(mContext.getString(R.string.beddbcebedg), new UrlOpenClickListener(url, mContext)
                ).create();
        // A non-cancelable dialog ignores the back key and outside taps, so the user has to press
        // one of its buttons.
        if (!cancelable) {
            ad.setCancelable(false);
        }
        ad.show();
    }
}
