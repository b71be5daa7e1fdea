package com.lanrobex.shapes;

/**
 * Non-visual connector properties (p:cNvCxnSpPr): the connector locks and the shapes it joins; the
 * connections are read as generic elements.
 */
public final class NonVisualConnectorProps extends ElementHandler {

	public ConnectorLocking locks;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("cxnSpLocks".equals(localName)) {
			return locks = new ConnectorLocking();
		}
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
