/*
 * Converts red, green and blue independently while keeping alpha. With linear true, a channel goes
 * through linearize and then toByteLevel; otherwise it goes through byteToScale and then
 * gammaEncode.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class GammaFilter extends GammaColorValue
{	
	private boolean linear;

	public GammaFilter()
	{
		this(false);
	}
	
	/**
	 * The no-argument constructor passes false, so the default filter takes the gammaEncode path.
	 */
	public GammaFilter(boolean linear)
	{
		this.linear = linear;
	}

	@Override
	public final int convertComponent(int color) 
	{
		int alpha = Color.alpha(color);
		int blue = Color.blue(color);
		int red = Color.red(color);
		int green = Color.green(color);
		
		if(linear)
		{
			blue = expand(blue);
			red = expand(red);
			green = expand(green);
		}
		else
		{
			blue = compress(blue);
			red = compress(red);
			green = compress(green);
		}
		
		return Color.argb(alpha, red, green, blue);
	}
	
	// Compress
	private int compress(int c)
	{		
		double linear = byteToScale(c);
		return gammaEncode(linear);
	}
	
	// Linear to Color
	private int expand(int c)
	{
		return toByteLevel(linearize(c));
	}

	@Override
	public final GammaColorValue duplicate() throws CloneNotSupportedException {
		return new GammaFilter(this.linear);
	}	
}
