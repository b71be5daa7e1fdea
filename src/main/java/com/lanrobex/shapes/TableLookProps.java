package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TableLookProps extends ColorNode {
	public String firstColumn;
	public String firstRow;
	public String lastColumn;
	public String lastRow;
	public String noHBand;
	public String noVBand;
	public String val;
}
