package com.lanrobex.shapes;

/**
 * Control properties of a math object (m:ctrlPr): the run properties of its control character. Its
 * content is kept as generic elements.
 */
public final class ControlPr extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
