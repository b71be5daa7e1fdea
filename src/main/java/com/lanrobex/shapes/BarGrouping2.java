package com.lanrobex.shapes;

/**
 * How the bars of several series are grouped.
 */
public enum BarGrouping2 {
	Standard, Clustered, Stacked, PercentStacked
}
