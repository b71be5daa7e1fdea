package com.lanrobex.shapes;

/**
 * The text wrapping of a VML shape (a w10:wrap element): the wrap type and the side text wraps
 * on, as raw attribute strings, or null when absent.
 */
public class LayoutElement extends ColorNode {
	public String wrapType;
	public String wrapSide;
}
