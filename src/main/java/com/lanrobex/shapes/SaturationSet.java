/*
 * Converts the color to HSL through ColorConverter3 and overwrites its saturation with 255 ×
 * amount / 100000, whatever the input was; amount 50000 gives 127.5 before converting back.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class SaturationSet extends ColorModifier {
	
	private float amount;
	
	public SaturationSet(int amount){
		this.amount = amount;
	}

	@Override
	public final int filter(int argb) {
		final int r = Color.red(argb);
		final int g = Color.green(argb);
		final int b = Color.blue(argb);
		final RgbColor rgb = new RgbColor(r, g, b);
		
		final HslFloatValue hsl = ColorConverter3.rgbToHsl(rgb);
		hsl.setSaturation((float) (255.0 * amount / 100000.0));
		final RgbColor out = ColorConverter3.hslToRgb(hsl);
		return Color.argb(Color.alpha(argb), out.red, out.green, out.blue);
	}
}
