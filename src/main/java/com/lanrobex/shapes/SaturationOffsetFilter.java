package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Shifts a color's HSL saturation by an offset in 100000ths and converts back to RGB, keeping the
 * source alpha.
 */
public final class SaturationOffsetFilter extends GammaColorValue {
	private double saturationOffset;

	public SaturationOffsetFilter(double saturationOffset) {
		this.saturationOffset = saturationOffset;
	}

	@Override
	public final int convertComponent(int color) {
		RgbValue source = new RgbValue(Color.red(color), Color.green(color),
				Color.blue(color));
		// The assignment inside the call target runs before the argument is evaluated, so
		// hsl.saturation reads the freshly converted value; offset 20000 adds 255 × 0.2 = 51.
		HslValue hsl;
		(hsl = ColorConverter.rgbToHsl(source)).setSaturation(hsl.saturation
				+ 255.0D * this.saturationOffset / 100000.0D);
		RgbValue rgb = ColorConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new SaturationOffsetFilter(this.saturationOffset);
	}
}
