package com.lanrobex.shapes;

/**
 * A reference to the theme's fill style at an index, with the colour that the fill is drawn in
 * (a style matrix reference).
 */
public final class ColorReference extends PropertyReference {

	private static final long serialVersionUID = 1L;

	private final int index;
	private final ColorChoice fill;

	public ColorReference(int index, ColorChoice fill) {
		this.index = index;
		this.fill = fill;
	}

	@Override
	public final ComplexValue resolve(FontScheme theme) {
		return theme.getScriptFont(index);
	}

	@Override
	public final ColorChoice getFillFormat() {
		return fill;
	}
}
