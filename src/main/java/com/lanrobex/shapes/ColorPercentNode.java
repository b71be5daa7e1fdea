package com.lanrobex.shapes;

/**
 * An alphaOff colour transform: its val in thousandths of a percent, unparsed.
 */
public class ColorPercentNode extends ColorNode {
	public String value;
}
