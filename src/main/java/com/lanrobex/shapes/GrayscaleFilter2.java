/*
 * Turns a color into an opaque gray from a weighted channel average.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

public final class GrayscaleFilter2 extends ColorModifier {
	@Override
	public int filter(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		// weighted average of the channels
		int newC = (r * 22 + g * 72 + b * 6) / 100;

		return Color.rgb(newC, newC, newC);
	}
}
