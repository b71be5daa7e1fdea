package com.lanrobex.shapes;

/**
 * A VML stroke description used to build a line. Each field holds the raw attribute string, or null.
 */
public class FieldData extends ColorNode {
	public String fillType;
	public String fillOpacity;
	public String fillId;
	public String patternBgColor;
	public String capType;
	public String joinType;
	public String miterLimit;
	public String dashType;
	public String headEndType;
	public String headEndLength;
	public String headEndWidth;
	public String tailEndType;
	public String tailEndLength;
	public String tailEndWidth;
	public String compoundType;
}
