package com.lanrobex.shapes;

import android.util.Log;

/**
 * Logs marks of a task with the time since the log was made.
 */
public final class DebugLog {

	private static final String TAG = "DebugLog";

	private final long start = System.currentTimeMillis();
	private boolean released;

	public static DebugLog getInstance() {
		return new DebugLog();
	}

	public static DebugLog create() {
		return new DebugLog();
	}

	public void log(String message) {
		if (!released) {
			Log.d(TAG, (System.currentTimeMillis() - start) + "ms " + message);
		}
	}

	public void mark(String name) {
		log("mark " + name);
	}

	public void finish() {
		log("finish");
	}

	public void onFinalize() {
		if (!released) {
			log("finalized without release");
			release();
		}
	}

	public void release() {
		released = true;
	}
}
