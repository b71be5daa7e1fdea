package com.lanrobex.shapes;

/**
 * One point of a chart's category list: a number, a text, or an index into the workbook's
 * strings (-1 for none). isSet tells a point that was read from one left as a gap.
 */
public final class ChartPoint {

	public double value;
	public boolean isSet;
	public int stringIndex = -1;
	public String text;

	public void setText(String text) {
		this.text = text;
	}
}
