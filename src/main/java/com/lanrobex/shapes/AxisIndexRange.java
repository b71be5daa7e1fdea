package com.lanrobex.shapes;

/**
 * The range of point indexes a chart's category axis covers.
 */
public final class AxisIndexRange {

	public int startIndex = -1;
	public int endIndex = -1;
}
