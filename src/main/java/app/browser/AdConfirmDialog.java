/*
 * Builds a confirmation dialog as wide as the screen that the user cannot cancel, with a content
 * area that can hold a native express ad view. The constructor sizes the window to
 * AppUtil.screenWidth by wrap-content, inflates the layout and wires the confirm and cancel text
 * views to their listeners. onCreate later attaches that prebuilt view with the same size. setAd
 * fills or hides the content area, and show does nothing when the host activity is finishing or
 * destroyed. Any failure in the constructor is shown to the user in a simple alert.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.ui.AppUtil;
import app.base.BaseDialog;

public class AdConfirmDialog extends BaseDialog {
    protected Context hostContext;
    protected Resources hostResources;
    /**
     * The constructor replaces these with the screen width and wrap-content; 0 and 300 only remain
     * if it throws before those assignments.
     */
    private int dialogWidth = 0;
    private int dialogHeight = 300;
    private TextView confirmView;
    private TextView cancelView;
    private View rootView;
    DialogInterface.OnClickListener positiveListener = null;
    private RelativeLayout contentLayout;

    public AdConfirmDialog(Context activity) {
        super(activity , R.style.jcaafbfceai);

        try {
            hostContext = activity;
            hostResources = activity.getResources();
            Window window = getWindow();
            dialogWidth = AppUtil.screenWidth;
            dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = dialogWidth;
            attributes.height = dialogHeight;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(false);
            // Inflating here, before onCreate, means contentLayout already exists when the
            // constructor returns, so setAd can be called before show.
            rootView = initFavorStyleView1( activity );
            setCancelable(false);
        } catch (Exception e) {
            // Failures are reported to the user in an alert rather than thrown to the caller.
            ShowCommonMessage(activity, e.getLocalizedMessage());
        }
    }

    /**
     * Shows an alert titled from a string resource, with a single button that dismisses it; a null
     * context makes this a no-op.
     */
    public static void ShowCommonMessage(Context context, String msg) {
        if ( context == null) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder( context ).setTitle( context.getString(R.string.ebadgcjgeis) ).setMessage(msg).setPositiveButton( context.getString(R.string.beddbcebedg) , new DismissMessageListener())
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @Override
    protected void onCreate( Bundle bundle) {
        // Uses the size chosen in the constructor, so the content matches the window width.
        addContentView( rootView , new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        // Requires hostContext to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) hostContext;
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing is swallowed, so callers can dismiss without guarding.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    private View initFavorStyleView1(Context mContext) {
        this.mContext = mContext;
        View v1 = View.inflate(mContext, R.layout.fdcfedgdecg, null);
        contentLayout = v1.findViewById(R.id.rl_content);
        confirmView = v1.findViewById(R.id.tv_confirm);
        cancelView = v1.findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(new ConfirmClickListener(this) );
        cancelView.setOnClickListener(new CancelClickListener(this) );
        return v1;
    }

    public AdConfirmDialog setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
        positiveListener = onClickListener;
        return this;
    }

    /**
     * Replaces whatever the content area holds with the ad's express view and makes the area
     * visible; a null ad hides the area, and if the layout was never inflated nothing happens.
     */
    public void setAd(TTNativeExpressAd ttNativeExpressAd) {
        if (contentLayout != null) {
            if (ttNativeExpressAd != null) {
                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.removeAllViews();
                contentLayout.addView(ttNativeExpressAd.getExpressAdView());
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }
}
