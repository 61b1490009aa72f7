/*
 * Click handler that copies an EditText's current text to the system clipboard and then confirms
 * the copy with a short toast.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import decoder.StringDecoder;

class CopyClickListener implements View.OnClickListener {
    final Activity context;
    final EditText tvMachineCode;

    CopyClickListener(Activity context, EditText tvMachineCode) {
        this.context = context;
        this.tvMachineCode = tvMachineCode;
    }

    @Override
    public void onClick(View view) {
        // The cast to ClipboardManager depends on the decoded service name resolving to the
        // clipboard service.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decodePayload(""));
        // The same current text serves as both the clip label and the clip content.
        cmb.setPrimaryClip(ClipData.newPlainText(tvMachineCode.getText(), tvMachineCode.getText()));
        Toast.makeText(context, StringDecoder.decodePayload(""), Toast.LENGTH_SHORT).show();
    }
}
