/*
 * Darkens a color by scaling its red, green and blue channels by level/100000, rounding each one;
 * a level outside 0..100000 leaves the channels as they are.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Adjusts the brightness of the colors
 */
public class BrightnessFilter extends GammaColorValue
{
	private int level;
	
	public BrightnessFilter(int level)
	{		
		this.level = level;
	}
	

	@Override
	public final int convertComponent(int color) 
	{
		int blue = Color.blue(color);
		int red = Color.red(color);
		int green = Color.green(color);
		
		if(level >= 0 && level <= 100000)
		{			
			// Example: level 50000 gives 0.5, so red 201 becomes Math.round(100.5) = 101.
			double percent = level / 100000.0;
			blue = (int) Math.round(blue * percent);
			red = (int) Math.round(red * percent);
			green = (int) Math.round(green * percent);
		}
		
		return Color.rgb(red, green, blue);
	}


	public final int getLevel() 
	{
		return level;
	}
	
	@Override
	public final GammaColorValue duplicate() 
			throws CloneNotSupportedException 
	{
		return new BrightnessFilter(level);
	}
}
