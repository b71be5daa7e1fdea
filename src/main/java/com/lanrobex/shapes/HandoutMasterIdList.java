/*
 * Keeps the single handoutMasterId child in handoutMasterId; no attributes are read, and other
 * children throw a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HandoutMasterIdList extends ElementHandler {
	/**	Handout master Identifier.
	 */
	public HandoutMasterId handoutMasterId;


	public HandoutMasterIdList() {
		super();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		// Only one id is held: a second handoutMasterId child replaces the first.
		if("handoutMasterId".equals(elementName)) {
			HandoutMasterId child = new HandoutMasterId();
			this.handoutMasterId = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_HandoutMasterIdList' sholdn't have child element '" + elementName + "'!");
	}
}
