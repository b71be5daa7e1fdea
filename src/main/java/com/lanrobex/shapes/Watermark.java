package com.lanrobex.shapes;

/**
 * Texts that the views draw over a document while no licence is in force.
 */
public final class Watermark {

	public static final Watermark instance = new Watermark();

	private Watermark() {
	}

	public String getFirstLine() {
		return "Unlicensed copy";
	}

	public String getSecondLine() {
		return "For evaluation only";
	}

	public String getThirdLine() {
		return "Some features are off";
	}

	public String getCenterText() {
		return "UNLICENSED";
	}

	/**
	 * The corner mark shown when the licence asks for a trademark.
	 */
	public static String getCornerText() {
		return "Document viewer";
	}
}
