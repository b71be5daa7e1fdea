/*
 * Converts the color to HSL through ColorConverter3, multiplies its luminance by amount / 100000
 * and converts back with the original alpha; amount 100000 keeps luminance and 50000 halves it.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class LightnessScale extends ColorModifier {
	
	private float amount;
	
	public LightnessScale(int amount){
		this.amount = amount;
	}

	@Override
	public final int filter(int argb) {
		final int r = Color.red(argb);
		final int g = Color.green(argb);
		final int b = Color.blue(argb);
		final RgbColor rgb = new RgbColor(r, g, b);
		
		final HslFloatValue hsl = ColorConverter3.rgbToHsl(rgb);
		hsl.setLuminance((float) (hsl.luminance * amount / 100000.0));
		final RgbColor out = ColorConverter3.hslToRgb(hsl);
		return Color.argb(Color.alpha(argb), out.red, out.green, out.blue);
	}
}
