package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class ShapeSize extends ColorNode {
	public Long distanceBottom;
	public Long distanceTop;
}
