package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TableFloatingPositionValue extends ColorNode {
	public String bottomFromText;
	public String leftFromText;
	public String rightFromText;
	public String topFromText;
	public String vertAnchor;
	public String horzAnchor;
	public String tblpXSpec;
	public String tblpX;
	public String tblpYSpec;
	public String tblpY;
}
