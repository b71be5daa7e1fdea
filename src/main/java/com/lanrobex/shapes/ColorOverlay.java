package com.lanrobex.shapes;

/**
 * A colour source that answers the style colour (phClr) with a given colour and every other
 * scheme colour from the source it wraps.
 */
public final class ColorOverlay implements ColorSource {

	private final ColorSource base;

	private final ColorChoice styleColor;

	public ColorOverlay(ColorSource base, ColorChoice styleColor) {
		this.base = base;
		this.styleColor = styleColor;
	}

	@Override
	public final ColorChoice getColor(StyleKey key) {
		if (key == StyleKey.StyleColor) {
			return styleColor;
		}
		return base.getColor(key);
	}
}
