package com.lanrobex.shapes;

/**
 * A data series as a chart axis sees it: the range of its values.
 */
public interface DataPoint {

	double getMax();

	double getMin();
}
