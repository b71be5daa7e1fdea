package com.lanrobex.shapes;

/**
 * A child rule for a tag in the DrawingML main (a:) namespace, id -1000.
 */
public class ChildElement extends ChildRule {

	public ChildElement(String tagName, OoxmlTagHandler handler) {
		super(-1000, tagName, handler);
	}

	public ChildElement(String tagName, OoxmlTagHandler handler, boolean required) {
		super(-1000, tagName, handler, required);
	}
}
