package com.lanrobex.shapes;

/**
 * How the delimiters of an equation are shaped: centred on the math axis or matched to the content.
 */
public enum ShapeDelimiters {
	centered, match
}
