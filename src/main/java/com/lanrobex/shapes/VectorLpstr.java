package com.lanrobex.shapes;

/**
 * A vector of strings in the extended properties (titlesOfParts).
 */
public final class VectorLpstr extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
