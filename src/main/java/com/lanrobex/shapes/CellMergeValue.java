package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class CellMergeValue extends ColorNode {
	public String id;
	public String author;
	public String date;
	public String vMerge;
	public String vMergeOrig;
}
