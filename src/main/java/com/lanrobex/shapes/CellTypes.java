package com.lanrobex.shapes;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Questions about how a cell's value is kept and shown.
 */
public final class CellTypes {

	private CellTypes() {
	}

	public static boolean isFormula(Cell cell) {
		return cell.getType() == Cell.FORMULA;
	}

	/**
	 * True when the number is shown as it is: the General or the text format.
	 */
	public static boolean isPlainText(Cell cell) {
		String format = formatOf(cell);
		return "General".equalsIgnoreCase(format) || "@".equals(format);
	}

	public static boolean isDateFormatted(Cell cell) {
		CellStyle style = cell.getCellStyle();
		return style != null && DateUtil.isADateFormat(style.record.getFormatIndex(), style.getFormatString())
				&& DateUtil.isValidExcelDate(cell.getNumber());
	}

	static String formatOf(Cell cell) {
		CellStyle style = cell.getCellStyle();
		return style != null ? style.getFormatString() : "General";
	}
}
