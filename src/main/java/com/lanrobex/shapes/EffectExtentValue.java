package com.lanrobex.shapes;

/**
 * A drawing's effect extent (l, t, r, b in EMU, kept as read); absent edges stay null.
 */
public class EffectExtentValue extends ColorNode {
	public String left;
	public String top;
	public String right;
	public String bottom;
}
