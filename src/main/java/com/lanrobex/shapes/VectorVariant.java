package com.lanrobex.shapes;

/**
 * A vector of variants in the extended properties (headingPairs, hlinks).
 */
public final class VectorVariant extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
