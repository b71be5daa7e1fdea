package com.lanrobex.shapes;

/**
 * Horizontal alignment of the columns of a matrix.
 */
public enum Alignment {
	left, center, right
}
