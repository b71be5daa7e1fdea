package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The justification of a math matrix column (m:mcJc).
 */
public final class McJustify extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
