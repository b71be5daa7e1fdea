/*
 * Mutable holder for red, green and blue ints; the constructor stores them without clamping.
 */
package com.lanrobex.shapes;

public final class RgbColor {
	public int red, green, blue;

	public RgbColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public final String toString() {
		return ("RGB [red=" + red + ", green=" + green + ", blue=" + blue + "]");
	}
}
