/*
 * Replaces the green channel of every color with a single value, gammaEncode of the stored level,
 * and keeps alpha, red and blue.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Sets the green component of the color to a given level
 */
public final class GreenLevelFilter extends GammaColorValue 
{
	private double level;
	
	public GreenLevelFilter(double level)
	{
		this.level = level;
		
		if(this.level < 0)
		{
			this.level = 0;
		}
		else if(level > 100000)
		{
			this.level = 100000;
		}
	}
	
	@Override
	public final int convertComponent(int color) 
	{
		// The input green is never read, so every output shares this green.
		int green = gammaEncode(level);
		
		return Color.argb(Color.alpha(color), Color.red(color), green, Color.blue(color));
	}	

	@Override
	public final GammaColorValue duplicate() 
			throws CloneNotSupportedException 
	{
		return new GreenLevelFilter(this.level);
	}	
}
