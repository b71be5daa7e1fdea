/*
 * Writes error-level log lines tagged OfficeOffice, prefixed with the sender's class and method;
 * enabled mutes all output.
 */
package com.lanrobex.shapes;

import android.util.Log;

import com.lanrobex.office.word.util.DUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple error-level logging helpers.
 */
public final class ErrorLog {
	
	final private static Map<String,DUtils.ExecutionCost> costs = new HashMap<String, DUtils.ExecutionCost>();
	
	public static boolean enabled = true;

	/**
	 * An empty simple name, as an anonymous class has, falls back to the full class name.
	 * Formatting is applied only when args are given, so logError(this, "run", "x=%d", 5) from
	 * ShapeSelectMode logs "ShapeSelectMode.run()  x=5".
	 */
	public static void logError(Object sender, String method, String message, Object...args) {
		if (!enabled) {
			return;
		}
		String prefix = "";
		if (sender != null) {
			Class<?> clazz = (sender instanceof Class<?>) ? (Class<?>) sender : sender.getClass();
			String className = clazz.getSimpleName();
			if( className.length() == 0 ) {
				className = clazz.getName();
			}
			prefix = className + "." + method;
		} else {
			prefix = method;
		}
		if (args != null && args.length != 0) {
			Log.e("OfficeOffice", prefix + "()  " + String.format(message, args));
		} else {
			Log.e("OfficeOffice", prefix + "()  " + message);
		}
	}
	
	public static void logObject(Object string) {
		if (!enabled) {
			return;
		}
		Log.e("OfficeOffice", "" + string);
	}
	
	 
}
