package com.lanrobex.shapes;

import android.graphics.Color;

import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * The indexed colours of a workbook: entries 8 to 63 of the palette record, with 64 the
 * automatic colour.
 */
public final class Palette {

	private static final short AUTOMATIC = HSSFColor.AUTOMATIC.index;

	public final PaletteRecord customPalette;

	public Palette() {
		this(new PaletteRecord());
	}

	public Palette(PaletteRecord record) {
		this.customPalette = record;
	}

	/**
	 * The colour at index, the automatic colour's shared instance for 64, or null when the index
	 * is outside the palette.
	 */
	public HSSFColor getColor(short index) {
		if (index == AUTOMATIC) {
			return HSSFColor.AUTOMATIC.getInstance();
		}
		byte[] rgb = customPalette.getColor(index);
		if (rgb == null) {
			return null;
		}
		return new HSSFColor(index, -1, new java.awt.Color(rgb[0] & 0xFF, rgb[1] & 0xFF, rgb[2] & 0xFF));
	}

	/**
	 * The palette colour nearest to the given one; components are read as 0..255.
	 */
	public HSSFColor findSimilarColor(int red, int green, int blue) {
		red &= 0xFF;
		green &= 0xFF;
		blue &= 0xFF;
		short best = PaletteRecord.FIRST_COLOR_INDEX;
		int bestDistance = Integer.MAX_VALUE;
		for (short i = PaletteRecord.FIRST_COLOR_INDEX;
				i < PaletteRecord.FIRST_COLOR_INDEX + PaletteRecord.STANDARD_PALETTE_SIZE; i++) {
			byte[] rgb = customPalette.getColor(i);
			if (rgb == null) {
				continue;
			}
			int dr = (rgb[0] & 0xFF) - red;
			int dg = (rgb[1] & 0xFF) - green;
			int db = (rgb[2] & 0xFF) - blue;
			int distance = dr * dr + dg * dg + db * db;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = i;
			}
		}
		return getColor(best);
	}

	/**
	 * ARGB of a fill colour; the automatic colour and a missing one fill white.
	 */
	public static int fillColor(HSSFColor color) {
		return toArgb(color, Color.WHITE);
	}

	/**
	 * ARGB of a line or text colour; the automatic colour and a missing one draw black.
	 */
	public static int lineColor(HSSFColor color) {
		return toArgb(color, Color.BLACK);
	}

	private static int toArgb(HSSFColor color, int automatic) {
		if (color == null || color.getIndex() == AUTOMATIC) {
			return automatic;
		}
		short[] rgb = color.getTriplet();
		return Color.rgb(rgb[0], rgb[1], rgb[2]);
	}
}
