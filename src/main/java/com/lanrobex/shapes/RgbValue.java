/*
 * Plain mutable holder for red, green and blue channels, stored exactly as given with no range
 * check.
 */
package com.lanrobex.shapes;

public final class RgbValue {
	public int red;

	public int green;

	public int blue;

	public RgbValue(int r, int g, int b) {
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    @Override
	public final String toString() {
        return new StringBuilder("RGB [red=").append(red).append(", green=")
                .append(green).append(", blue=").append(blue).append("]")
                .toString();
    }
}
