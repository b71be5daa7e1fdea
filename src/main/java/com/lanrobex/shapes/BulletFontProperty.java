package com.lanrobex.shapes;

/**
 * The name of the font that bullets are drawn in (property 1703).
 */
public final class BulletFontProperty implements Property2 {

	private final String fontName;

	public BulletFontProperty(String fontName) {
		this.fontName = fontName;
	}

	@Override
	public final boolean isEqualTo(Property2 o) {
		return o instanceof BulletFontProperty && fontName.equals(((BulletFontProperty) o).fontName);
	}
}
