package com.lanrobex.shapes;

/**
 * The non-visual frame properties of an inline drawing: the locks on its graphic frame.
 */
public class InlineExtent extends ColorNode {
	public BorderSet locks;

	public void addChild(BorderSet child) {
		locks = child;
	}
}
