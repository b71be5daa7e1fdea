package com.lanrobex.shapes;

/**
 * How the text of a shape's text body is laid out.
 */
public final class TextLayout {
	private TextLayout() {
	}

	/**
	 * The direction lines of text run in (the vert attribute of a text body).
	 */
	public enum TextDirection {
		Horizontal, Vertical, Vertical270, WordArtVertical, EastAsianVertical, MongolianVerticl,
		WordArtVerticalRightToLeft
	}
}
