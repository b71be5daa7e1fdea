package com.lanrobex.shapes;

/**
 * The colour offset of a colour animation (p:by), as RGB or HSL; read as generic elements.
 */
public final class ColorBy extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
