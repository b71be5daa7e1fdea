package com.lanrobex.shapes;

/**
 * The colour a color element gives. A color element without a colour attribute gives an empty
 * value, which counts as automatic.
 */
public final class ColorValue {
	private final ColorProperty color;

	public ColorValue() {
		this.color = null;
	}

	public ColorValue(ColorProperty color) {
		this.color = color;
	}

	public final boolean isAuto() {
		return color == null || color.isAuto();
	}

	public final ColorProperty getColor() {
		return color;
	}
}
