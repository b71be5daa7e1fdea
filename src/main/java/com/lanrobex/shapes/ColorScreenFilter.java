/*
 * Pulls each linearized channel toward the 100000 ceiling by scaling its distance from that
 * ceiling, then gamma-encodes the channels into an opaque color.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class ColorScreenFilter extends GammaColorValue {
	private int screenFactor;

	public ColorScreenFilter(int screenFactor) {
		this.screenFactor = screenFactor;
	}

	@Override
	public final int convertComponent(int argb) {
		double r = linearize(Color.red(argb));
		double g = linearize(Color.green(argb));
		double b = linearize(Color.blue(argb));

		if (screenFactor >= 0 && screenFactor <= 100000.0F) {
			double f = screenFactor / 100000.0F;
			// Factor 50000 with linear 20000 gives 100000 − 80000 × 0.5 = 60000; factor 0 yields
			// the ceiling, and 100000 leaves the channel unchanged.
			r = (int) (100000.0D - (100000.0D - r) * f);
			g = (int) (100000.0D - (100000.0D - g) * f);
			b = (int) (100000.0D - (100000.0D - b) * f);
		}
		return Color.rgb(gammaEncode(r), gammaEncode(g), gammaEncode(b));
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new ColorScreenFilter(this.screenFactor);
	}
}
