package com.lanrobex.shapes;

/**
 * A sym run child: the font and the character code (hex) it names, kept as strings.
 */
public class Symbol extends ColorNode {
	public String font;
	public String charCode;
}
