/*
 * Reads the kiosk show mode's restart attribute into a long, keeping the constructor default when
 * the attribute is absent; the element takes no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShowInfoKiosk extends ElementHandler {

	public long restartInterval;

	public ShowInfoKiosk() {
		this.restartInterval = 300000;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("restart")) != null) {
			// A non-numeric value throws NumberFormatException.
			restartInterval = Long.parseLong(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_ShowInfoKiosk' sholdn't have child element '" + localName + "'!");
	}

}
