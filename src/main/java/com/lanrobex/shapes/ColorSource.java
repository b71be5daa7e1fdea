package com.lanrobex.shapes;

/**
 * Resolves the scheme colours of a theme (accents, text, background, hyperlink ...) to colours.
 */
public interface ColorSource {

	ColorChoice getColor(StyleKey key);

	/**
	 * The scheme colour slots of a theme; StyleColor and TextColor stand for the colour that the
	 * style or the text in use gives.
	 */
	enum StyleKey {
		Background1, Text1, Background2, Text2, Accent1, Accent2, Accent3, Accent4, Accent5, Accent6,
		Hyperlink, HyperlinkFollowed, StyleColor, Dark1, Light1, Dark2, Light2, TextColor
	}

	/**
	 * Hands out the colour source in use; callers ask on each lookup, so a replaced map is seen.
	 */
	interface Provider {
		ColorSource getColorMap();
	}
}
