package com.lanrobex.shapes;

/**
 * Where a chart legend sits.
 */
public enum LegendPosition {
	Right, Top, Bottom, Left, TopRight
}
