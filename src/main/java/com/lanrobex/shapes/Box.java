package com.lanrobex.shapes;

/**
 * A box object of a math zone (m:box). Its content is kept as generic elements.
 */
public final class Box extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
