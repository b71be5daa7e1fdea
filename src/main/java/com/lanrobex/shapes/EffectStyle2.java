package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class EffectStyle2 extends ColorNode {
	public int width;
	public int fillType;
	public Color4 color;
	public int dashStyle;
}
