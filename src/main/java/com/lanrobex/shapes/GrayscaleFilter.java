/*
 * Replaces a color with a gray of weighted brightness: 22% red, 72% green and 6% blue.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Converts colors to grayscale
 */
public final class GrayscaleFilter extends GammaColorValue 
{

	@Override
	public final int convertComponent(int color) {
		
		int blue = Color.blue(color);
		int red = Color.red(color);
		int green = Color.green(color);
		
		// Integer division truncates, so pure red 255 gives 5610/100 = 56.
		int gray = (22*red + 72*green + 6*blue) / 100;
		
		return Color.rgb(gray, gray, gray);
	}

	@Override
	public final GammaColorValue duplicate() 
			throws CloneNotSupportedException 
	{
		return new GrayscaleFilter();
	}		
}
