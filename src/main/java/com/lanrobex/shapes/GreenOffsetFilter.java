/*
 * Shifts the green channel of a color in linear space. The channel is linearized, the stored
 * offset is added, the sum is clamped to 0..100000 and then gamma-encoded back; alpha, red and
 * blue pass through unchanged.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Offsets the green component of the color
 */
public final class GreenOffsetFilter extends GammaColorValue {
	
	private double offset;
	
	public GreenOffsetFilter(double offset)
	{
		this.offset = offset;
		
		if(this.offset < -100000)
		{
			this.offset = -100000;
		}
		else if(offset > 100000)
		{
			this.offset = 100000;
		}
	}

	@Override
	public final int convertComponent(int color) 
	{
		double linear = linearize(Color.green(color));
		linear += offset;
		
		// The clamp keeps the value inside the range handed to gammaEncode, so an offset that
		// pushes it below 0 simply yields gammaEncode(0).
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
		return new GreenOffsetFilter(this.offset);
	}	
}
