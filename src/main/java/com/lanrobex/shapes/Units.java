package com.lanrobex.shapes;

/**
 * Drawing units: 914400 EMU to the inch, drawn at 96 pixels to the inch.
 */
public final class Units {

	public static final int EMU_PER_INCH = 914400;
	public static final int PIXELS_PER_INCH = 96;

	private Units() {
	}

	public static float toPixels(long emu) {
		return (float) emu * PIXELS_PER_INCH / EMU_PER_INCH;
	}
}
