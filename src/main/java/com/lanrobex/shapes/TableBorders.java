/*
 * Reads a tblBorders element through six child rules, for top, left, bottom, right, insideH and
 * insideV, each with its own BorderElement reporting to the same listener with the same theme.
 */
package com.lanrobex.shapes;

/**
 * <tblBorders>
 */
public final class TableBorders extends RuleBasedElementHandler {

	public TableBorders(BorderElement.BorderListener listener, Theme theme) {
		super("tblBorders");

		ChildRule[] rules = new ChildRule[] { new BorderChildRule("top", new BorderElement(listener, theme)),
				new BorderChildRule("left", new BorderElement(listener, theme)),
				new BorderChildRule("bottom", new BorderElement(listener, theme)),
				new BorderChildRule("right", new BorderElement(listener, theme)),
				new BorderChildRule("insideH", new BorderElement(listener, theme)),
				new BorderChildRule("insideV", new BorderElement(listener, theme)) };
		children = rules;
	}
}
