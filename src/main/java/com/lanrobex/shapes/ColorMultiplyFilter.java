/*
 * Scales each color channel by a factor in 100000ths, working on linearized values that are
 * gamma-encoded back; Color.rgb makes the output fully opaque.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class ColorMultiplyFilter extends GammaColorValue {
	private int colorFactor;

	public ColorMultiplyFilter(int colorFactor) {
		this.colorFactor = colorFactor;
	}

	@Override
	public final int convertComponent(int argb) {
		double r = linearize(Color.red(argb));
		double g = linearize(Color.green(argb));
		double b = linearize(Color.blue(argb));

		if (colorFactor >= 0 && colorFactor <= 100000.0D) {
			// Factor 50000 gives f = 0.5, so linear 80000 becomes 40000; factors outside 0..100000
			// skip scaling, so channels only round-trip.
			double f = colorFactor / 100000.0D;
			r = (int) (r * f);
			g = (int) (g * f);
			b = (int) (b * f);
		}
		return Color.rgb(gammaEncode(r), gammaEncode(g), gammaEncode(b));
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new ColorMultiplyFilter(this.colorFactor);
	}
}
