package com.lanrobex.shapes;

/**
 * A sheet as the workbook knows it, by position (see Workbook.indexOf).
 */
public interface SheetRef {

	Workbook getWorkbook();
}
