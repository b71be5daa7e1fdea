package com.lanrobex.shapes;

/**
 * Whether a manual chart layout sets the plot area's inner or outer box.
 */
public enum LayoutTargetType {
	Inner, Outer
}
