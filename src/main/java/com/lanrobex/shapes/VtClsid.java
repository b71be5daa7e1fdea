/*
 * Stores a single attribute value as text and rejects any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class VtClsid extends ElementHandler {
	
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("");
		// A failed lookup leaves value null instead of passing null to the String constructor.
		this.value = value == null ? null : new String(value);
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'ST_ClsidType' sholdn't have child element '" + qName + "'!");
	}

}
