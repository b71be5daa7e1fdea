package com.lanrobex.shapes;

/**
 * A miter line join: its miter limit (thousandths of a percent), unparsed.
 */
public class MiterJoin extends ColorNode {
	public String limit;
}
