/*
 * Holds a skip count parsed as a long from the val attribute, with no default; children are
 * rejected with a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Skip extends ElementHandler {
	public long value;
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		value = Long.parseLong(attributes.getValue("", "val"));
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_Skip' sholdn't have child element '" + cName + "'!");
    }
}
