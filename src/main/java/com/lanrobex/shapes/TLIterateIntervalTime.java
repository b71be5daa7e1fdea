/*
 * Keeps the required val attribute as an unparsed string, so its format is left to whoever reads
 * time. A missing val throws NullPointerException, and no children are allowed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TLIterateIntervalTime extends ElementHandler {

	public String time;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue = attributes.getValue("val");
		time = new String(tmpValue);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_TLIterateIntervalTime' sholdn't have child element '" + localName
				+ "'!");
	}

}
