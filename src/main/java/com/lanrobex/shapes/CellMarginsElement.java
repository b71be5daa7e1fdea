package com.lanrobex.shapes;

/**
 * Top, left, bottom and right borders under the element name given by the
 * caller.
 */
public final class CellMarginsElement extends RuleBasedElementHandler {

	public CellMarginsElement(WidthHandler.WidthListener listener, String qname) {
		super(qname);
		// Only the four outer edges are read, each by its own WidthHandler reporting to the
		// same listener.
		ChildRule[] rules = new ChildRule[] { new BorderChildRule("top", new WidthHandler(listener)),
				new BorderChildRule("left", new WidthHandler(listener)),
				new BorderChildRule("bottom", new WidthHandler(listener)),
				new BorderChildRule("right", new WidthHandler(listener)) };
		children = rules;
	}
}
