package com.lanrobex.shapes;

/**
 * What happens to text that does not fit its box.
 */
public enum TextOverflow {
	Overflow, Clip, Ellipsis
}
