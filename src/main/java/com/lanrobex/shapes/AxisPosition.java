package com.lanrobex.shapes;

/**
 * Where a value axis crosses a category axis: between categories or at their midpoints.
 */
public enum AxisPosition {
	Between, MidpointOfCategory
}
