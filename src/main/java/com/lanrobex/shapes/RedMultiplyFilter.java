/*
 * Scales only the linearized red channel by a factor in 100000ths; green, blue and alpha pass
 * through unconverted.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class RedMultiplyFilter extends GammaColorValue {
	private double redFactor;

	public RedMultiplyFilter(double redFactor) {
		this.redFactor = redFactor;
	}

	@Override
	public final int convertComponent(int color) {
		double red = linearize(Color.red(color));
		double scaled;
		// Clamping keeps the result within 0..100000: linear 60000 at factor 200000 gives 120000,
		// stored as 100000.
		if ((scaled = red * this.redFactor / 100000.0D) < 0.0D) {
			scaled = 0.0D;
		} else if (scaled > 100000.0D) {
			scaled = 100000.0D;
		}

		int newRed = gammaEncode(scaled);
		return Color.argb(Color.alpha(color), newRed, Color.green(color),
				Color.blue(color));
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new RedMultiplyFilter(this.redFactor);
	}
}
