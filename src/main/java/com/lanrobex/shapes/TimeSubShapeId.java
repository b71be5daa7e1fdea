/*
 * Reads the required spid attribute as text and accepts no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeSubShapeId extends ElementHandler {
	
	public String spid;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// A missing spid makes new String(null) throw NullPointerException.
		this.spid = new String(attributes.getValue("spid"));
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_TLSubShapeId' sholdn't have child element '" + qName + "'!");
	}

}
