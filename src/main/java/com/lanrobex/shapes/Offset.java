package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class Offset extends ColorNode {
	public Long x;
	public Long y;
}
