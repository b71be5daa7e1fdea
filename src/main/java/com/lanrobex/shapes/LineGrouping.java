package com.lanrobex.shapes;

/**
 * How the series of a line or bar chart are grouped.
 */
public enum LineGrouping {
	Standard, Stacked, PercentStacked
}
