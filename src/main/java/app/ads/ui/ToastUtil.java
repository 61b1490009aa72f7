/*
 * Static toast helpers. Almost every overload ends in show, which reuses one shared Toast and only
 * updates its text once the Toast exists. The five-argument showToast is the only path that builds
 * a fresh toast with a custom layout, gravity and vertical offset.
 */
package app.ads.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.R;

public class ToastUtil {

	public static void showToast(Context context, int resId) {
		showToast(context, Toast.LENGTH_SHORT, resId);
	}

	public static void showToast(Context context, String text) {
		showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
	}

	public static void showLongToast(Context context, int resId) {
		showToast(context, Toast.LENGTH_LONG, resId);
	}

	public static void showLongToast(Context context, String text) {
		showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
	}

	public static void showLongToast(Context context, String text, int gravity) {
		showToast(context, Toast.LENGTH_LONG, text, gravity);
	}

	public static void showToast(Context context, int duration, int resId) {
		showToast(context, duration, context.getString(resId), Gravity.BOTTOM);
	}

	public static void showToastMsg(Context context, int duration, String text) {
		showToast(context, duration, text, Gravity.BOTTOM);
	}

	/**
	 * Each call builds a standalone toast. The text is set on the inflated TextView because
	 * setView replaces the default message view.
	 */
	public static void showToast(Context context, int duration, String text, int gravity, int yOffset) {
		Toast toast = Toast.makeText(context, text, duration);
		View toastView = RelativeLayout.inflate(context, R.layout.ebbciafaedj, null);
		TextView toastTextView = toastView.findViewById(R.id.toast_name);
		// 为Toast设置自定义布局
		toast.setView(toastView);
		toastTextView.setText(text);
		toast.setGravity(gravity, 0, yOffset);
		toast.show();
	}

	/**
	 * Shared across calls, so a new message replaces the current text instead of queuing another
	 * toast. It keeps the Context it was first created with.
	 */
	static Toast toast;

	/**
	 * Always short duration and default position: makeText uses LENGTH_SHORT, and later calls
	 * reuse that toast.
	 */
	public static void show(Context context, String text) {
		try {
			if (toast != null) {
				toast.setText(text);
			} else {
				toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			}
			toast.show();
		} catch (Exception e) {
			// If creating or showing fails, for example off the main thread where makeText needs a
			// Looper, the same text is retried through a runnable on the main thread.
			AppUtil.runInMainThread(new ToastRunnable(context, text));
		}
	}

	/**
	 * Delegates straight to show, so duration and gravity do not change how the toast appears on
	 * this path.
	 */
	public static void showToast(Context context, int duration, String text, int gravity) {
		show(context, text);

	}

}
