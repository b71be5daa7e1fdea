package com.lanrobex.shapes;

/**
 * A variant value inside a property vector (vt:variant).
 */
public final class VtVariant extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
