package com.lanrobex.shapes;

/**
 * Direction of the bars of a bar chart.
 */
public enum BarDirection {
	Bar, Column
}
