package com.lanrobex.shapes;

/**
 * An ink timestamp (inkml:timestamp). Its content is kept as generic elements.
 */
public final class Timestamp extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
