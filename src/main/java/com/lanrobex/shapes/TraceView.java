package com.lanrobex.shapes;

/**
 * A view onto ink traces (inkml:traceView). Its content is kept as generic elements.
 */
public final class TraceView extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
