package com.lanrobex.shapes;

/**
 * Top, left, bottom and right borders under the element name given by the
 * caller.
 */
public final class CellBorders extends ElementHandler2 {

	public CellBorders(TableWidthHandler.WidthListener listener, String qname) {
		super(qname);
		// Only the four outer edges are read, each by its own TableWidthHandler reporting to the
		// same listener.
		ChildRule[] rules = new ChildRule[] { new BorderChildRule("top", new TableWidthHandler(listener)),
				new BorderChildRule("left", new TableWidthHandler(listener)),
				new BorderChildRule("bottom", new TableWidthHandler(listener)),
				new BorderChildRule("right", new TableWidthHandler(listener)) };
		children = rules;
	}
}
