package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; unset attributes stay null.
 */
public class TileProperties extends ColorNode {
	public String alignment;
	public String flip;
	public String offsetX;
	public String offsetY;
	public String scaleX;
	public String scaleY;
}
