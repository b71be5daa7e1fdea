package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A position value of a math group character (m:pos, m:vertJc).
 */
public final class PositionElement extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
