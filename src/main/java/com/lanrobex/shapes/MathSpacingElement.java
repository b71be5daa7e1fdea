package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A spacing value of a math equation array (m:rSp, m:cSp, m:cGp).
 */
public final class MathSpacingElement extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
