/*
 * Converts the color to HSL through ColorConverter3, adds 255 × amount / 100000 to its luminance
 * and converts back, keeping the original alpha; for example, amount 20000 adds 51.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class LightnessOffset extends ColorModifier {
	
	private float amount;
	
	public LightnessOffset(int amount){
		this.amount = amount;
	}

	@Override
	public final int filter(int argb) {
		final int r = Color.red(argb);
		final int g = Color.green(argb);
		final int b = Color.blue(argb);
		final RgbColor rgb = new RgbColor(r, g, b);
		
		final HslFloatValue hsl = ColorConverter3.rgbToHsl(rgb);
		hsl.setLuminance((float) (hsl.luminance + 255.0 * amount / 100000.0));
		final RgbColor out = ColorConverter3.hslToRgb(hsl);
		return Color.argb(Color.alpha(argb), out.red, out.green, out.blue);
	}
}
