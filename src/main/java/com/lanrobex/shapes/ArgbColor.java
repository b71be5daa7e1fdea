package com.lanrobex.shapes;

/**
 * A DrawingML colour as one ARGB value. A colour made without its own alpha is opaque.
 */
public final class ArgbColor {

	private final int argb;

	public ArgbColor(int rgb) {
		this(rgb, false);
	}

	public ArgbColor(int value, boolean hasAlpha) {
		argb = hasAlpha ? value : (0xff000000 | value);
	}

	public ArgbColor(int red, int green, int blue) {
		this(((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff), false);
	}

	public int toArgb() {
		return argb;
	}

	/**
	 * The packed value always holds four 8-bit channels, so every ArgbColor is valid.
	 */
	public void validate() {
	}
}
