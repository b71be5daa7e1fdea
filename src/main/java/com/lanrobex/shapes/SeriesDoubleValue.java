package com.lanrobex.shapes;

/**
 * A number of a chart series; isSet is false for a gap.
 */
public final class SeriesDoubleValue {

	public double value;
	public boolean isSet;
}
