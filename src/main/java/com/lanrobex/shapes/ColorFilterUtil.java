package com.lanrobex.shapes;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;

/**
 * The colour filters that a path's fill mode puts on the shape's fill.
 */
public final class ColorFilterUtil {

	private ColorFilterUtil() {
	}

	/**
	 * Darken scales each channel to 60 %, darkenLess to 80 %; lighten moves each channel 40 % of
	 * the way to white, lightenLess 20 %. Norm and none give no filter.
	 */
	public static ColorFilter toColorFilter(Path2.FillMode mode) {
		switch (mode) {
		case Darken:
			return new LightingColorFilter(0x999999, 0);
		case DarkenLess:
			return new LightingColorFilter(0xCCCCCC, 0);
		case Lighten:
			return new LightingColorFilter(0x999999, 0x666666);
		case LightenLess:
			return new LightingColorFilter(0xCCCCCC, 0x333333);
		default:
			return null;
		}
	}
}
