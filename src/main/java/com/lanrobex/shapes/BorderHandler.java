package com.lanrobex.shapes;

/**
 * The callback through which a VML shape receives its w10 border edges.
 */
public final class BorderHandler {

	public interface BorderListener {
		void onBorder(Border border);
	}

	private BorderHandler() {
	}
}
