/*
 * Sets the red channel to a fixed linear level, clamped to 0..100000 at construction.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class RedSetFilter extends GammaColorValue {
	private double redValue;

	public RedSetFilter(double redValue) {
		this.redValue = redValue;
		if (this.redValue < 0.0D) {
			this.redValue = 0.0D;
		} else if (redValue > 100000.0D) {
			this.redValue = 100000.0D;
		}

	}

	@Override
	public final int convertComponent(int c) {
		// The input red is ignored; each call gamma-encodes the same stored level, keeping green,
		// blue and alpha.
		int newRed = gammaEncode(redValue);
		return Color.argb(Color.alpha(c), newRed, Color.green(c),
				Color.blue(c));
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new RedSetFilter(this.redValue);
	}
}
