/*
 * Sets the hue of every color to a fixed angle by converting to HSL with ColorConverter, replacing
 * only the hue and converting back, with alpha kept.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Sets Hue to a given angle
 */
public final class HueAngleFilter extends GammaColorValue 
{	
	private int angle;
	
	/**
	 * The angle is in 1/60000 of a degree and is clamped to 0..21600000; for example, 5400000
	 * gives hue 90.
	 */
	public HueAngleFilter(int angle)
	{
		this.angle = angle;
		
		if(this.angle < 0)
		{
			this.angle = 0;
		}
		else if(this.angle > (360*60000))
		{
			this.angle = 360 * 60000;
		}
	}

	@Override
	public final int convertComponent(int color) 
	{		
		RgbValue rgbValue = new RgbValue(Color.red(color), Color.green(color), Color.blue(color));
		
		HslValue hsl = ColorConverter.rgbToHsl(rgbValue);
		
		hsl.setHue(((float)angle / 60000.0f));
		
		RgbValue rgb = ColorConverter.hslToRgb(hsl);
		
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);			
	}

	@Override
	public final GammaColorValue duplicate() 
			throws CloneNotSupportedException 
	{
		return new HueAngleFilter(this.angle);
	}
}
