/*
 * Holds one process-wide settings object and the application context handed to init.
 */
package com.lanrobex.shapes;

import android.content.Context;

public final class AppSettings {

	public DocumentViewport.ReviewStatus revisingStyle = DocumentViewport.ReviewStatus.OriginalShowReviStat;

	public boolean enabled = false;

	/**
	 * Holder idiom: the instance is built when getInstance first loads this class.
	 */
	static final class InstanceHolder {
		private static AppSettings instance = new AppSettings();
	}

	private static Context appContext = null;

	public static AppSettings getInstance() {
		return InstanceHolder.instance;
	}

	public static void init(Context context) {
		// Only the first non-null context is stored, as its application context.
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
	}

	/**
	 * Returns the application context passed to init, or null before init.
	 */
	public static Context getAppContext() {
		return appContext;
	}
}
