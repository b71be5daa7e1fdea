package com.lanrobex.shapes;

/**
 * A VML callout element.
 */
public class VmlCallout extends ColorNode {
	public String accentBar;
	public String angle;
	public String distance;
	public String drop;
	public String dropAuto;
	public String gap;
	public String length;
	public String lengthSpecified;
	public String minusX;
	public String minusY;
	public String on;
	public String textBorder;
	public String type;
	public String ext;
}
