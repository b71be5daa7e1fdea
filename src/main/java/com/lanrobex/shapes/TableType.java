package com.lanrobex.shapes;

/**
 * A lookup table of an InkML mapping (inkml:table), read as generic elements.
 */
public final class TableType extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
