package com.lanrobex.shapes;

import org.apache.poi.ss.usermodel.FormulaError;

/**
 * Texts of cell values that are not numbers.
 */
public final class FormatUtil {

	private FormatUtil() {
	}

	/**
	 * "#DIV/0!" for code 7; an unknown code gives "#N/A".
	 */
	public static String getErrorText(byte code) {
		try {
			return FormulaError.forInt(code).getString();
		} catch (IllegalArgumentException e) {
			return FormulaError.NA.getString();
		}
	}
}
