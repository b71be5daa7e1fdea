package com.lanrobex.shapes;

/**
 * A child rule for a tag in the main (w:) namespace.
 */
public class NamedChildRule extends ChildRule {

	public NamedChildRule(String tagName, OoxmlTagHandler handler) {
		super(-1, tagName, handler);
	}
}
