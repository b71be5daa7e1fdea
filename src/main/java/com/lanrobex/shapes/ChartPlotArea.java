package com.lanrobex.shapes;

import android.graphics.Color;

/**
 * Colour shades that chart renderers draw lit and shaded faces with.
 */
public class ChartPlotArea {

	/**
	 * Halfway to white.
	 */
	public static int lighter(int color) {
		return Color.argb(Color.alpha(color), (Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2,
				(Color.blue(color) + 255) / 2);
	}

	/**
	 * Two thirds of each component.
	 */
	public static int darker(int color) {
		return Color.argb(Color.alpha(color), Color.red(color) * 2 / 3, Color.green(color) * 2 / 3,
				Color.blue(color) * 2 / 3);
	}
}
