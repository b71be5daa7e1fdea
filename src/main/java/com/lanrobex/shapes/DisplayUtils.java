/*
 * Converts EMU and point measurements to twips and holds one shared default DisplayMetrics, filled
 * when the class loads.
 */
package com.lanrobex.shapes;

import android.util.DisplayMetrics;

public final class DisplayUtils {
	
	private static DisplayMetrics displayMetrics;
	
	public static int emuToTwips(int emu) {
		// Adding 317 rounds to the nearest twip: 953 EMU gives 1270 / 635 = 2, while 952 gives
		// 1269 / 635 = 1.
		return (emu + 317) / 635;
	}
	
	public static int pointsToTwips(int points) {
		return points * 20;
	}
	
	
	public static DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}
	
	
	static {
		displayMetrics = new DisplayMetrics();
		displayMetrics.setToDefaults();
	}
}
