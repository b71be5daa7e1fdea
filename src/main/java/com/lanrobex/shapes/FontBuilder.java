package com.lanrobex.shapes;

import org.apache.poi.hssf.record.FontRecord;

/**
 * A workbook font: its number in the workbook and its record.
 */
public final class FontBuilder {

	public final short index;
	public final FontRecord record;

	FontBuilder(short index, FontRecord record) {
		this.index = index;
		this.record = record;
	}

	public void setFontName(String name) {
		record.setFontName(name);
	}

	/**
	 * In twentieths of a point.
	 */
	public void setFontHeight(short height) {
		record.setFontHeight(height);
	}

	public void setItalic(boolean italic) {
		record.setItalic(italic);
	}

	public void setStrikeout(boolean strikeout) {
		record.setStrikeout(strikeout);
	}

	/**
	 * 400 is normal, 700 bold.
	 */
	public void setBoldWeight(short weight) {
		record.setBoldWeight(weight);
	}

	public void setUnderline(byte underline) {
		record.setUnderline(underline);
	}

	/**
	 * A palette index.
	 */
	public void setColor(short color) {
		record.setColorPaletteIndex(color);
	}
}
