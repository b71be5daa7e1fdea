package com.lanrobex.shapes;

/**
 * An int value of a chart series; isSet is false for a gap.
 */
public final class SeriesIntValue {

	public int value;
	public boolean isSet;
}
