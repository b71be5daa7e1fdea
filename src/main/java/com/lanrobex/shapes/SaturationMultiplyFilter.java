/*
 * Scales a color's HSL saturation by a factor in 100000ths and converts back to RGB, keeping the
 * source alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class SaturationMultiplyFilter extends GammaColorValue {
	private double saturationFactor;

	public SaturationMultiplyFilter(double saturationFactor) {
		this.saturationFactor = saturationFactor;
	}

	@Override
	public final int convertComponent(int color) {
		HslValue hsl = ColorConverter.rgbToHsl(new RgbValue(Color.red(color),
				Color.green(color), Color.blue(color)));
		// Factor 0 sets saturation to 0, 50000 halves it and 100000 keeps it; this line applies no
		// bound.
		hsl.setSaturation(hsl.saturation * this.saturationFactor / 100000.0D);
		RgbValue rgb = ColorConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new SaturationMultiplyFilter(this.saturationFactor);
	}
}
