/*
 * Stores the string from the val attribute, keeping "area" when it is missing; no check is made
 * against a set of allowed words, and any child element throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SizeRepresents extends ElementHandler {
	/**
        气泡的大小
         */
	public String value;
	
	{
		value = "area";
	};
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _val =attributes.getValue("", "val");
		if (null != _val) {
			value = new String( _val);
		}
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_SizeRepresents' sholdn't have child element '" + cName + "'!");
    }
}
