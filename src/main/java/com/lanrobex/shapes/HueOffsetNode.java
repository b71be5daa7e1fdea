package com.lanrobex.shapes;

/**
 * A hueOff colour transform: the hue shift, in 60000ths of a degree.
 */
public class HueOffsetNode extends ColorNode {
	public Long value;
}
