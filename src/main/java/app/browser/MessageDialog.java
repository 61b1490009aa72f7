/*
 * A dialog whose setters return the dialog itself, so calls can be chained. The positive button is
 * registered without a listener. Its click handler, built around the stored positiveListener, is
 * attached only once show() has run.
 */
package app.browser;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** 两个按钮的提示框；确定按钮经 DialogConfirmListener 调用 positiveListener 后关闭 */
public class MessageDialog extends AlertDialog {
    DialogInterface.OnClickListener positiveListener;

    public MessageDialog(Context context, boolean cancelOnTouchOutside) {
        super(context);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public MessageDialog setTitleEx(String title) {
        setTitle(title);
        return this;
    }

    public MessageDialog setTitleEx(int resId) {
        setTitle(resId);
        return this;
    }

    public MessageDialog setMessageEx(String message) {
        setMessage(message);
        return this;
    }

    public MessageDialog setMessageEx(int resId) {
        return setMessageEx(getContext().getString(resId));
    }

    public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        // No listener is passed here. The positive button's click handling is replaced in show(),
        // and positiveListener is what eventually receives the click.
        setButton(BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        return this;
    }

    public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // getButton only returns the button after the dialog has been shown, so this must follow
        // super.show(). Setting the view's click listener replaces the dialog's own handling of
        // that button.
        getButton(BUTTON_POSITIVE).setOnClickListener(new DialogConfirmListener(this));
    }
}
