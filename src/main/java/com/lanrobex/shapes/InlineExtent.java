package com.lanrobex.shapes;

/**
 * The non-visual frame properties of an inline drawing: the locks on its graphic frame.
 */
public class InlineExtent extends ColorNode {
	public GraphicFrameLocksNode locks;

	public void addChild(GraphicFrameLocksNode child) {
		locks = child;
	}
}
