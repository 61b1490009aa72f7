/*
 * Toast subclass whose four static showToast overloads all forward to ToastUtil.showLongToast,
 * dropping the duration and boolean arguments, so every message goes to that helper as a long
 * toast.
 */
package app.ads.ui;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    private static CustomToast sharedToast;
    private static CustomToast lastToast;
    TextView textView;

    public CustomToast(Context context) {
        super(context);
    }

    /**
     * The duration argument is ignored here; only context and text reach ToastUtil.
     */
    public static void showToast(Context context, String msg, int duration) {
        ToastUtil.showLongToast(context, msg);
    }

    public static void showToast(Context context, String msg, int duration, boolean shareOka) {
        ToastUtil.showLongToast(context, msg);
    }

    /**
     * Resource-id variant; it forwards the same way as the string overloads.
     */
    public static void showToast(Context context, int resId, int duration) {
        ToastUtil.showLongToast(context, resId);
    }

    public static void showToast(Context context, int resId, int duration, boolean shareOka) {
        ToastUtil.showLongToast(context, resId);
    }

    /**
     * Text is written into the textView field rather than passed to the base Toast.
     */
    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }
}
