package com.lanrobex.shapes;

/**
 * Horizontal alignment of axis labels.
 */
public enum LabelAlignment {
	Left, Center, Right
}
