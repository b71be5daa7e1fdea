package com.lanrobex.shapes;

/**
 * A sat, lum, red, green or blue colour transform (set, Off or Mod): its val in thousandths of a percent, unparsed.
 */
public class ColorChannelTransform extends ColorNode {
	public String value;
}
