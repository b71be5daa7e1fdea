package com.lanrobex.shapes;

/**
 * Non-visual group shape properties (p:cNvGrpSpPr): the group locks, read as generic elements.
 */
public final class NonVisualGroupShapeProps extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
