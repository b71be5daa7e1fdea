package com.lanrobex.shapes;

/**
 * Builds the element tree of a custom XML part, whose root may be any element, kept as a generic
 * tree.
 */
public final class CustomXmlHandler extends BaseSaxHandler {

	public CustomXmlHandler() {
		super(null, GenericElement::new);
	}
}
