package com.lanrobex.shapes;

/**
 * How many parallel strokes make up a line, and their weights.
 */
public enum CompoundLineType {
	SINGLE_LINE, DOUBLE_LINES, THICK_THIN_LINES, THIN_THICK_LINES, THIN_THICK_THIN_LINES
}
