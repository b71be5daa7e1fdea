package com.lanrobex.shapes;

import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * A cell format of a workbook: its number and its format record (font, number format,
 * alignment, borders, fill). Colours are palette indexes.
 */
public final class CellStyle {

	private static final short AUTOMATIC = HSSFColor.AUTOMATIC.index;

	public final short index;
	public final ExtendedFormatRecord record;
	private final Workbook workbook;

	CellStyle(short index, ExtendedFormatRecord record, Workbook workbook) {
		this.index = index;
		this.record = record;
		this.workbook = workbook;
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	/**
	 * The number format code of this style, "General" when the workbook has none for it.
	 */
	public String getFormatString() {
		String format = workbook.getFormatTable().getFormat(record.getFormatIndex());
		return format != null ? format : "General";
	}

	public void setAlignment(short alignment) {
		record.setAlignment(alignment);
	}

	public void setFillPattern(short pattern) {
		record.setAdtlFillPattern(pattern);
	}

	public void setFillBackgroundColor(short color) {
		record.setFillBackground(color);
	}

	/**
	 * Keeps the two fill colours consistent with the automatic colour: an automatic foreground
	 * takes the automatic background (index 65), and a background of 65 under a real foreground
	 * becomes automatic (64).
	 */
	public void updateFillColors() {
		if (record.getFillForeground() == AUTOMATIC) {
			record.setFillBackground((short) (AUTOMATIC + 1));
		} else if (record.getFillBackground() == AUTOMATIC + 1) {
			record.setFillBackground(AUTOMATIC);
		}
	}

	/**
	 * The style this one is based on, or null when it names none.
	 */
	public CellStyle getParentStyle() {
		short parent = record.getParentIndex();
		if (parent == 0 || parent == 0xFFF || parent == index) {
			return null;
		}
		return workbook.getStyle(parent);
	}
}
