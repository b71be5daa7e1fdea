package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The base justification of a math equation array (m:baseJc).
 */
public final class BaseJustification extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
