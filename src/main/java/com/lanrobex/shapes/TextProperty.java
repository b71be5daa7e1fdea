package com.lanrobex.shapes;

/**
 * An element whose value is its text, such as wp:align; the value is null until text is read.
 */
public class TextProperty extends ColorNode {
	public String value;
}
