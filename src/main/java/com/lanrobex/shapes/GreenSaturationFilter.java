/*
 * Scales the green channel in linear space by saturation/100000, clamps the result to 0..100000
 * and gamma-encodes it, keeping alpha, red and blue.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Sets the saturation of the green component of the color
 */
public final class GreenSaturationFilter extends GammaColorValue
{
	private double saturation;
	
	public GreenSaturationFilter(double saturation)
	{
		this.saturation = saturation;
	}

	@Override
	public final int convertComponent(int color) 
	{
		double linear = linearize(Color.green(color));
		// Example: saturation 50000 halves the linear green; a negative saturation drives it below
		// 0, which the clamp turns into 0.
		linear = (linear * saturation) / 100000.0;
		
		if(linear < 0)
		{
			linear = 0;
		}
		else if(linear > 100000)
		{
			linear = 100000;
		}
		
		int green = gammaEncode(linear);
		
		return Color.argb(Color.alpha(color), Color.red(color), green, Color.blue(color));
	}	

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException 
	{
		return new GreenSaturationFilter(this.saturation);
	}	
}
