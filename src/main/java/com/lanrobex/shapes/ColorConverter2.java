package com.lanrobex.shapes;

public final class ColorConverter2 {
	public static Color4 fromRgb(int[] rgbValues) {
		return new Color4(-1, false);
	}

	public static int[] toRgb(Color4 color) {
		color.validate();
		int[] values = new int[3];
		values[0] = 255;
		values[1] = 255;
		values[2] = 255;
		return values;
	}
}
