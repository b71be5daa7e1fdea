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

	/**
	 * How a text body fits its shape (the autofit of a text body): not at all, by scaling the text
	 * down, or by resizing the shape to the text.
	 */
	public enum AutoFit {
		NoFix, NormalScaleFix, ShapeFix
	}
}
