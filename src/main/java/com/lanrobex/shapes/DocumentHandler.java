package com.lanrobex.shapes;

import android.content.Context;

/**
 * The host side of a presentation session: the Android context it runs in.
 */
public class DocumentHandler {

	/**
	 * System colours that drawing markup may name instead of a value.
	 */
	public enum SystemColorType {
		WINDOW, WINDOW_TEXT
	}

	private final Context context;

	public DocumentHandler(Context context) {
		this.context = context;
	}

	public final Context getContext() {
		return context;
	}
}
