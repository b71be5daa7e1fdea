/*
 * Adds a fixed offset to the linearized red channel, leaving green, blue and alpha untouched.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class RedOffsetFilter extends GammaColorValue {
	private double redOffset;

	public RedOffsetFilter(double redOffset) {
		this.redOffset = redOffset;
		// The offset is held within ±100000, so duplicate() passes an already bounded value and
		// re-clamping changes nothing.
		if (this.redOffset < -100000.0D) {
			this.redOffset = -100000.0D;
		} else if (redOffset > 100000.0D) {
			this.redOffset = 100000.0D;
		}
	}

	@Override
	public final int convertComponent(int c) {
		double red = linearize(Color.red(c));
		double shifted;
		// Linear red 90000 plus offset 30000 is 120000, clamped to 100000.
		if ((shifted = this.redOffset + red) < 0.0D) {
			shifted = 0.0D;
		} else if (shifted > 100000.0D) {
			shifted = 100000.0D;
		}

		int newRed = gammaEncode(shifted);
		return Color.argb(Color.alpha(c), newRed, Color.green(c),
				Color.blue(c));
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new RedOffsetFilter(this.redOffset);
	}
}
