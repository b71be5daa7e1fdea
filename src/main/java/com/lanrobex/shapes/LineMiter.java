package com.lanrobex.shapes;

/**
 * A line join node of a line style, with its miter limit (thousandths of a percent, unparsed) when
 * it has one.
 */
public class LineMiter extends ColorNode {
	public String limit;
}
