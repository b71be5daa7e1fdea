package com.lanrobex.shapes;

/**
 * The common properties of an animation behaviour (p:cBhvr): its time node, target and attributes,
 * read as generic elements.
 */
public final class CommonBehavior extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
