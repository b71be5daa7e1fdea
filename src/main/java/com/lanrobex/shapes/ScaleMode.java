package com.lanrobex.shapes;

/**
 * Where the other axis crosses a chart axis (c:crosses): at zero, at the axis minimum or at its
 * maximum.
 */
public enum ScaleMode {
	AxisCrossesAtZero, Minimum, Maximum
}
