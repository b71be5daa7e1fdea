/*
 * Inverts each linearized channel against 100000 and gamma-encodes the result; Color.rgb sets
 * alpha to opaque, so the input alpha is dropped.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class InvertColorFilter extends GammaColorValue {
	@Override
	public final int convertComponent(int c) {
		double r = linearize(Color.red(c));
		double g = linearize(Color.green(c));
		double b = linearize(Color.blue(c));

		return Color.rgb(gammaEncode(100000 - r), gammaEncode(100000 - g),
				gammaEncode(100000 - b));
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new InvertColorFilter();
	}
}
