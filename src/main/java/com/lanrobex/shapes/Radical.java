package com.lanrobex.shapes;

/**
 * A radical object of a math zone (m:rad): a degree and a base. Its content is kept as generic
 * elements.
 */
public final class Radical extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
