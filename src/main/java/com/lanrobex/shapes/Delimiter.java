package com.lanrobex.shapes;

/**
 * A delimiter object of a math zone (m:d): bracketed elements with separators. Its content is kept
 * as generic elements.
 */
public final class Delimiter extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
