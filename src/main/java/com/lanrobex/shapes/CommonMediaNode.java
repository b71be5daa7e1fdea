package com.lanrobex.shapes;

/**
 * The common properties of a media node (p:cMediaNode): volume, mute and target, read as generic
 * elements.
 */
public final class CommonMediaNode extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
