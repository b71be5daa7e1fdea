package com.lanrobex.shapes;

/**
 * Clipboard data inside a property vector (vt:cf).
 */
public final class VtClipboardData extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
