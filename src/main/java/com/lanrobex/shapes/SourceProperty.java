package com.lanrobex.shapes;

/**
 * A property of an ink source (inkml:sourceProperty). Its content is kept as generic elements.
 */
public final class SourceProperty extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
