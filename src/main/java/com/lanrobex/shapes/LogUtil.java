package com.lanrobex.shapes;

import android.util.Log;

/**
 * The library's log, written to the Android log under one tag. A null message logs only the
 * throwable.
 */
public final class LogUtil {

	private static final String TAG = "Lanrobex";

	private LogUtil() {
	}

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void log(Throwable t) {
		Log.d(TAG, "", t);
	}

	public static void log(String message, Throwable t) {
		Log.d(TAG, message == null ? "" : message, t);
	}

	/**
	 * Verbose trace.
	 */
	public static void c(String message) {
		Log.v(TAG, String.valueOf(message));
	}

	public static void debug(String message, Throwable t) {
		Log.d(TAG, message == null ? "" : message, t);
	}

	public static void info(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void warn(String message) {
		Log.w(TAG, String.valueOf(message));
	}

	public static void warn(String message, Throwable t) {
		Log.w(TAG, message == null ? "" : message, t);
	}

	public static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void error(Throwable t) {
		Log.e(TAG, "", t);
	}

	public static void error(String message, Throwable t) {
		Log.e(TAG, message == null ? "" : message, t);
	}
}
