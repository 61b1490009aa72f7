/*
 * Dialog button listener that parses the stored URL into a Uri and starts an activity. The
 * intent's action comes from a decoded string. The dialog is dismissed afterwards.
 */
package app.ads.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import decoder.StringDecoder;

class UrlOpenClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String url;
    UrlOpenClickListener(String url,Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decodePayload(""), uri);
        // If no activity handles the intent, startActivity throws and dismiss below is not
        // reached.
        context.startActivity(intent);
        dialog.dismiss();
    }
}
