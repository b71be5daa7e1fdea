/*
 * Scales the hue of a color: the color is converted to HSL, its hue is multiplied by
 * saturation/1000, and the result is converted back with alpha kept.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Scales the hue of the color
 */
public final class SaturationFilter extends GammaColorValue 
{
	private double saturation;
	
	public SaturationFilter(double saturation)
	{
		this.saturation = saturation;
	}

	@Override
	public final int convertComponent(int color) 
	{
		RgbValue rgbValue = new RgbValue(Color.red(color), Color.green(color), Color.blue(color));
		HslValue hsl = ColorConverter.rgbToHsl(rgbValue);
		
		// Example: saturation 500 turns hue 120 into 60.
		hsl.setHue((hsl.hue * saturation) / 1000.0);
		
		RgbValue rgb = ColorConverter.hslToRgb(hsl);
		
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}	

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException 
	{
		return new SaturationFilter(this.saturation);
	}	
}
