/*
 * Reads the required "ang" attribute as raw text and accepts a "pos" child, creating an
 * AdjustPoint that is stored and returned to parse it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ConnectionSite extends ElementHandler {
	public String angle;

	public AdjustPoint position;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String attributeValue = attributes.getValue("ang");
		// The angle is kept as an unparsed string, and a missing attribute throws
		// NullPointerException here.
		this.angle = new String(attributeValue);
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("pos".equals(localName)) {
			position = new AdjustPoint();
			return position;
		} else {
			throw new RuntimeException("Element 'CT_ConnectionSite' sholdn't have child element '" + localName + "'!");
		}
	}
}
