/*
 * Scales a color's linearized blue channel by a factor, then encodes it back, leaving alpha, red
 * and green as they were.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Scales the linearized blue channel, clamped to 0 - 100000.
 */

public final class BlueScaleEffect extends GammaColorValue {
	private double scale;

	public BlueScaleEffect(double scale) {
		super();
		this.scale = scale;
	}

	@Override
	public final int convertComponent(int color) {
		double inB = linearize(Color.blue(color));

		// The scale counts 100000 as one whole, so 50000 halves the linearized blue and 200000
		// doubles it.
		double outB = (inB * scale) / 100000.0;
		if (outB < 0.0) {
			outB = 0.0;
		} else if (outB > 100000.0) {
			outB = 100000.0;
		}
		int linearB = gammaEncode(outB);
		return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), linearB);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new BlueScaleEffect(scale);
	}

}
