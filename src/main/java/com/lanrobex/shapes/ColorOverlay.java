package com.lanrobex.shapes;

/**
 * A colour source that answers the colour in use, the style colour (phClr) and the text colour,
 * with a given colour, and every other scheme colour from the source it wraps.
 */
public final class ColorOverlay implements ColorSource {

	private final ColorSource base;

	private final ColorChoice colorInUse;

	public ColorOverlay(ColorSource base, ColorChoice colorInUse) {
		this.base = base;
		this.colorInUse = colorInUse;
	}

	@Override
	public final ColorChoice getColor(StyleKey key) {
		if (key == StyleKey.StyleColor || key == StyleKey.TextColor) {
			return colorInUse;
		}
		return base.getColor(key);
	}
}
