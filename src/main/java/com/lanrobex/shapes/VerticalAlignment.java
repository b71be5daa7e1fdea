package com.lanrobex.shapes;

/**
 * Vertical alignment of an object: top, centre or bottom.
 */
public enum VerticalAlignment {
	top, center, bot
}
