package com.lanrobex.shapes;

/**
 * A picture bullet (a:buBlip).
 */
public final class BulletBlip extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
