/*
 * Holds the non-visual parts of a connector. createChild maps cNvPr, cNvCxnSpPr and nvPr to their
 * handlers, stores each in its own field and returns it. Attributes are ignored. A repeated child
 * overwrites its field, and any other name throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ConnectorNonVisual extends ElementHandler {
	/**
	 * Connector.createChild matches this name to choose this handler.
	 */
	public static final String tag = "nvCxnSpPr";

	public NonVisualDrawingProps nonVisualDrawingProps;

	/**	Non - Visual Connector Drawing Properties*/
	public NonVisualConnectorProps connectorLocks;

	/**	Non-Visual Properties for an Application */
	public ApplicationNonVisualProps applicationProps;


	public ConnectorNonVisual() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if("cNvPr".equals(elementName)) {
			NonVisualDrawingProps child = new NonVisualDrawingProps();
			this.nonVisualDrawingProps = child;
			return child;
		}

		if("cNvCxnSpPr".equals(elementName)) {
			NonVisualConnectorProps child = new NonVisualConnectorProps();
			this.connectorLocks = child;
			return child;
		}

		if("nvPr".equals(elementName)) {
			ApplicationNonVisualProps child = new ApplicationNonVisualProps();
			this.applicationProps = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_ConnectorNonVisual' sholdn't have child element '" + elementName + "'!");
	}
}
