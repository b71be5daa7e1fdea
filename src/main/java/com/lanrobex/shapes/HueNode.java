package com.lanrobex.shapes;

/**
 * A hue colour transform: the hue to set, in 60000ths of a degree.
 */
public class HueNode extends ColorNode {
	public Long value;
}
