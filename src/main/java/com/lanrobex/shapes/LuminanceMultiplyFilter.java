/*
 * Scales a color's HSL lightness by a factor in 100000ths and converts back to RGB, keeping the
 * source alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class LuminanceMultiplyFilter extends GammaColorValue {
	private double luminanceFactor;

	public LuminanceMultiplyFilter(double luminanceFactor) {
		this.luminanceFactor = luminanceFactor;
	}

	@Override
	public final int convertComponent(int color) {
		HslValue hsl = ColorConverter.rgbToHsl(new RgbValue(Color.red(color),
				Color.green(color), Color.blue(color)));
		// Factor 50000 halves the lightness and 200000 doubles it; this line applies no bound of
		// its own.
		hsl.setLightness(hsl.lightness * this.luminanceFactor / 100000.0D);
		RgbValue rgb = ColorConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new LuminanceMultiplyFilter(this.luminanceFactor);
	}
}
