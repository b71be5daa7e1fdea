package com.lanrobex.shapes;

/**
 * The kind of a chart.
 */
public enum ChartType {
	Bar, Pie
}
