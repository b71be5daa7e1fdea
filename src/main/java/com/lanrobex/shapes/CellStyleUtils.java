package com.lanrobex.shapes;

/**
 * Reads the parts of a cell style's format record.
 */
public final class CellStyleUtils {

	private CellStyleUtils() {
	}

	public static FontBuilder getFont(CellStyle style, Workbook workbook) {
		return workbook.getFontAt(style.record.getFontIndex());
	}

	public static short getAlignment(CellStyle style) {
		return style.record.getAlignment();
	}

	public static short getFillPattern(CellStyle style) {
		return style.record.getAdtlFillPattern();
	}

	public static short getFillForegroundColor(CellStyle style) {
		return style.record.getFillForeground();
	}

	public static short getFillBackgroundColor(CellStyle style) {
		return style.record.getFillBackground();
	}

	public static short getBorderTop(CellStyle style) {
		return style.record.getBorderTop();
	}

	public static short getBorderBottom(CellStyle style) {
		return style.record.getBorderBottom();
	}

	public static short getBorderLeft(CellStyle style) {
		return style.record.getBorderLeft();
	}

	public static short getBorderRight(CellStyle style) {
		return style.record.getBorderRight();
	}

	public static short getTopBorderColor(CellStyle style) {
		return style.record.getTopBorderPaletteIdx();
	}

	public static short getBottomBorderColor(CellStyle style) {
		return style.record.getBottomBorderPaletteIdx();
	}

	public static short getLeftBorderColor(CellStyle style) {
		return style.record.getLeftBorderPaletteIdx();
	}

	public static short getRightBorderColor(CellStyle style) {
		return style.record.getRightBorderPaletteIdx();
	}

	/**
	 * The number format code of the style; null for no style.
	 */
	public static String applyBorders(CellStyle style) {
		return style == null ? null : style.getFormatString();
	}
}
