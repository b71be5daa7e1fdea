package com.lanrobex.shapes;

/**
 * An alphaMod or hueMod colour transform: its val in thousandths of a percent, unparsed.
 */
public class ColorRatioTransform extends ColorNode {
	public String value;
}
