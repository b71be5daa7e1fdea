package com.lanrobex.shapes;

/**
 * A width (tblW, tcW, wBefore ...): the value and its type (dxa, pct, auto or nil).
 */
public class WidthElement extends ColorNode {
	public String value;
	public String type;
}
