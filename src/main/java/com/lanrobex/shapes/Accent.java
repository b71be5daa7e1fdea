package com.lanrobex.shapes;

/**
 * An accent object of a math zone (m:acc): a base with a combining accent. Its content is kept as
 * generic elements.
 */
public final class Accent extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
