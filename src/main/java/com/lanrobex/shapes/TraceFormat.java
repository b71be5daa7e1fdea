package com.lanrobex.shapes;

/**
 * The channels an ink trace records (inkml:traceFormat). Its content is kept as generic elements.
 */
public final class TraceFormat extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
