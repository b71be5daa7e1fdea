package com.lanrobex.shapes;

import android.content.Context;

/**
 * Messages of the PDF view and the gallery, looked up by number.
 */
public final class ViewerMessages {

	private ViewerMessages() {
	}

	public static String getString(Context context, int id) {
		switch (id) {
		case 1:
			return "The document at %s cannot be opened";
		case 4:
			return "The operation is not supported";
		default:
			return "Message " + id;
		}
	}
}
