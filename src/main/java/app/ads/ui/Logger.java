package app.ads.ui;

import android.util.Log;

import app.browser.config.ConfigStore;

/**
 * The Class Logger.
 */
public class Logger {

	/** The Constant LEVEL_NONE. */
	public static final int LEVEL_NONE = 0;

	/** The Constant LEVEL_VERBOSE. */
	private static final int LEVEL_VERBOSE = 1;

	/** The Constant LEVEL_DEBUG. */
	private static final int LEVEL_DEBUG = 2;

	/** The Constant LEVEL_INFO. */
	private static final int LEVEL_INFO = 3;

	/** The Constant LEVEL_WARN. */
	private static final int LEVEL_WARN = 4;

	/** The Constant LEVEL_ERROR. */
	private static final int LEVEL_ERROR = 5;

	/** The m debuggable. */
	private static int mDebuggable = ConfigStore.DEBUG ? LEVEL_ERROR : LEVEL_NONE;

	/**
	 * Verbose.
	 *
	 * @param msg
	 *            the msg
	 */
	public static void v(String msg) {
		if (mDebuggable >= LEVEL_VERBOSE) {
			Log.v("spn", msg);
		}
	}

	/**
	 * Debug.
	 *
	 * @param msg
	 *            the msg
	 */
	public static void d(String msg) {
		if (mDebuggable >= LEVEL_DEBUG) {
			Log.d("spn", msg);
		}
	}

	/**
	 * Info.
	 *
	 * @param msg
	 *            the msg
	 */
	public static void i(String msg) {
		if (mDebuggable >= LEVEL_INFO) {
			Log.i("spn", msg);
		}
	}

	/**
	 * Warn.
	 *
	 * @param msg
	 *            the msg
	 */
	public static void w(String msg) {
		if (mDebuggable >= LEVEL_WARN) {
			Log.w("spn", msg);
		}
	}

	/**
	 * warn.
	 *
	 * @param tr
	 *            the Throwable
	 */
	public static void w(Throwable tr) {
		if (mDebuggable >= LEVEL_WARN) {
			Log.w("spn", "", tr);
		}
	}

	/**
	 * warn.
	 *
	 * @param msg
	 *            the String
	 * @param tr
	 *            the Throwable
	 */
	public static void w(String msg, Throwable tr) {
		if (mDebuggable >= LEVEL_WARN && msg != null) {
			Log.w("spn", msg, tr);
		}
	}

	/**
	 * Error.
	 *
	 * @param msg
	 *            the msg
	 */
	public static void e(String msg) {
		if (mDebuggable >= LEVEL_ERROR) {
			Log.e("spn", msg);
		}
	}

	/**
	 * error.
	 *
	 * @param tr
	 *            the Throwable
	 */
	public static void e(Throwable tr) {
		if (mDebuggable >= LEVEL_ERROR) {
			Log.e("spn", "", tr);
		}
	}

	/**
	 * error.
	 *
	 * @param msg
	 *            the String
	 * @param tr
	 *            the Throwable
	 */
	public static void e(String msg, Throwable tr) {
		if (mDebuggable >= LEVEL_ERROR && msg != null) {
			Log.e("spn", msg, tr);
		}
	}
}
