package com.lanrobex.shapes;

/**
 * A cell range that a chart formula names, such as "Sheet1!$B$2:$B$5": the sheet's index
 * (axisId) and the first and last column (x) and row (y), 0-based.
 */
public final class ChartLayout {

	public int axisId = -1;
	public int startX = -1;
	public int startY = -1;
	public int endX = -1;
	public int endY = -1;

	/**
	 * The range of the formula, or null when it names no sheet of the workbook or is not a cell
	 * range.
	 */
	public static ChartLayout parse(String formula, Workbook workbook) {
		if (formula == null || workbook == null) {
			return null;
		}
		String text = formula.trim();
		if (text.startsWith("(") && text.endsWith(")")) {
			text = text.substring(1, text.length() - 1);
		}
		int bang = text.lastIndexOf('!');
		if (bang <= 0) {
			return null;
		}
		String sheet = text.substring(0, bang);
		if (sheet.length() > 1 && sheet.startsWith("'") && sheet.endsWith("'")) {
			sheet = sheet.substring(1, sheet.length() - 1).replace("''", "'");
		}
		int index = workbook.getSheetNames().indexOf(sheet);
		if (index < 0) {
			return null;
		}
		String[] cells = text.substring(bang + 1).split(":");
		try {
			CellReference first = new CellReference(cells[0]);
			CellReference last = cells.length > 1 ? new CellReference(cells[1]) : first;
			ChartLayout layout = new ChartLayout();
			layout.axisId = index;
			layout.startX = first.getColumn();
			layout.startY = first.getRow();
			layout.endX = last.getColumn();
			layout.endY = last.getRow();
			return layout;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
