package com.lanrobex.shapes;

/**
 * How a manual layout value of a chart is read: as an edge position or as a factor of the default.
 */
public enum LayoutModeType {
	Edge, Factor
}
