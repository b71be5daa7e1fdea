package com.lanrobex.shapes;

/**
 * The rule for one border side of a table or cell borders element.
 */
public final class BorderChildRule extends NamedChildRule {

	public BorderChildRule(String side, OoxmlTagHandler handler) {
		super(side, handler);
	}
}
