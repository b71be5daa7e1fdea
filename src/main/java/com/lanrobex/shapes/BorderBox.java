package com.lanrobex.shapes;

/**
 * A border box object of a math zone (m:borderBox). Its content is kept as generic elements.
 */
public final class BorderBox extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
