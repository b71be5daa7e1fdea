package com.lanrobex.shapes;

import android.os.Build;

/**
 * The Android version the code runs on.
 */
public final class Platform {

	private Platform() {
	}

	public static boolean isAtLeast(int apiLevel) {
		return Build.VERSION.SDK_INT >= apiLevel;
	}
}
