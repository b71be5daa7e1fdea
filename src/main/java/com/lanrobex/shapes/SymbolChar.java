package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class SymbolChar extends ColorNode {
	public String font;
	public String symbolChar;
}
