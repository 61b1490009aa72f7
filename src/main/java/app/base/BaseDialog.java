/*
 * Themed Dialog that keeps its creating context in mContext for subclasses.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
