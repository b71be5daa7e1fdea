package com.lanrobex.shapes;

/**
 * The parts of a metafile pen: style flags, width and colour.
 */
public class PenAttributes {

	public long penStyle;
	public int width;
	public int color;
}
