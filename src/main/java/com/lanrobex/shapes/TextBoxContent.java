package com.lanrobex.shapes;

/**
 * A VML txbxContent element; its block children (paragraphs, tables, structured blocks) are kept
 * as children in document order.
 */
public class TextBoxContent extends ColorNode {

	public final void add(ColorNode block) {
		addChild(block);
	}
}
