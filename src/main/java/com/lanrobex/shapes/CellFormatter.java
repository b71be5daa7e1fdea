package com.lanrobex.shapes;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.util.NumberToTextConverter;

/**
 * Turns a cell's number (a formula's cached one too) into text, by its style's number format.
 */
public class CellFormatter {

	private final DataFormatter formatter = new DataFormatter();

	public String format(Cell cell) {
		CellStyle style = cell.getCellStyle();
		int index = style != null ? style.record.getFormatIndex() : 0;
		return formatter.formatRawCellContents(cell.getNumber(), index, CellTypes.formatOf(cell));
	}

	/**
	 * The number as typed, without a format: 0.5 for 50%.
	 */
	public String formatRaw(Cell cell) {
		return NumberToTextConverter.toText(cell.getNumber());
	}
}
