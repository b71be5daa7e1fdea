/*
 * Holds a long period read from the val attribute, defaulting to 2 when the attribute is absent;
 * non-numeric text throws NumberFormatException, and children are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Period extends ElementHandler {
	public long value;
	{
		value = 2;
	};
	@Override public final void readAttributes(Attributes p) throws SAXException {
		String _val =p.getValue("", "val");
		if (null != _val) {
			value = Long.parseLong( _val);
		}
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_Period' sholdn't have child element '" + cName + "'!");
    }
}
