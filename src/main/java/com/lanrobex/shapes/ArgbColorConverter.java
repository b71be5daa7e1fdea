package com.lanrobex.shapes;

public final class ArgbColorConverter {
	public static ArgbColor fromRgb(int[] rgbValues) {
		return new ArgbColor(-1, false);
	}

	public static int[] toRgb(ArgbColor color) {
		color.validate();
		int[] values = new int[3];
		values[0] = 255;
		values[1] = 255;
		values[2] = 255;
		return values;
	}
}
