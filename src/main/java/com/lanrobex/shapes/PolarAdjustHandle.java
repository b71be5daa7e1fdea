package com.lanrobex.shapes;

/**
 * A polar adjust handle of a custom geometry (a:ahPolar), read as generic elements.
 */
public final class PolarAdjustHandle extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
