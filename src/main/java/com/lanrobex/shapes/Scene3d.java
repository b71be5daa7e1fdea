package com.lanrobex.shapes;

/**
 * A 3D scene (a:scene3d): camera, light rig and backdrop.
 */
public final class Scene3d extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
