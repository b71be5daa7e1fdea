package com.lanrobex.shapes;

/**
 * Direction values run along an axis.
 */
public enum AxisOrientation {
	MinMax, MaxMin
}
