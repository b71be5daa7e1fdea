/*
 * Turns the hue of each color by 180 degrees through an HSL round trip, keeping alpha.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Rotates the hue of the colors
 */
public final class HueRotateFilter extends GammaColorValue 
{
	@Override
	public final int convertComponent(int color) 
	{
		RgbValue rgbValue = new RgbValue(Color.red(color), Color.green(color), Color.blue(color));
		HslValue hsl = ColorConverter.rgbToHsl(rgbValue);
		double hue = hsl.hue;
		
		// Rotate by 180 degrees and wrap around 360 degrees
		hue = 10800000 + 60000 * hue;
		// Example: hue 270 gives 10800000 + 16200000 = 27000000, which modulo 21600000 is 5400000,
		// i.e. 90 degrees.
		hue = hue % (360*60000);		
		hue = hue / 60000.0;
		
		hsl.setHue(hue);
		
		RgbValue rgb = ColorConverter.hslToRgb(hsl);		
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);	
	}

	@Override
	public final GammaColorValue duplicate() 
			throws CloneNotSupportedException 
	{
		return new HueRotateFilter();
	}
}
