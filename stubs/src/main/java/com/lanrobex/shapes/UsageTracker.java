package com.lanrobex.shapes;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the usage analytics service, which is not rebuilt: events are accepted and
 * dropped, and nothing leaves the device.
 */
public final class UsageTracker {

	public enum Product {
		Word, Excel, PowerPoint, PDF
	}

	public enum Event {
		Open
	}

	public enum UserType {
		WordUser
	}

	private UsageTracker() {
	}

	public static void report(Context context, Product product, Event event, Map<String, String> details) {
	}

	public static void logEvent(Context context, Product product, UserType user, Map<String, String> details) {
	}
}
