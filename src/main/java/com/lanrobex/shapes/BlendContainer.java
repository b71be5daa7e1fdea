package com.lanrobex.shapes;

/**
 * The effect container an alpha modulate or blend effect applies (a:cont).
 */
public final class BlendContainer extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
