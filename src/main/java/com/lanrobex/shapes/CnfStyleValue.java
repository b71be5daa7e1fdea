package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class CnfStyleValue extends ColorNode {
	public String val;
	public String firstRow;
	public String lastRow;
	public String firstColumn;
	public String lastColumn;
	public String oddVBand;
	public String evenVBand;
	public String oddHBand;
	public String evenHBand;
	public String firstRowFirstColumn;
	public String firstRowLastColumn;
	public String lastRowFirstColumn;
	public String lastRowLastColumn;
}
