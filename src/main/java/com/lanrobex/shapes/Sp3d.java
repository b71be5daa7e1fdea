package com.lanrobex.shapes;

/**
 * 3D shape properties (a:sp3d): bevels, extrusion and contour.
 */
public final class Sp3d extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
