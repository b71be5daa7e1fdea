package com.lanrobex.shapes;

/**
 * A tint, shade or alpha colour transform: its val in thousandths of a percent, unparsed.
 */
public class ColorValueTransform extends ColorNode {
	public String value;
}
