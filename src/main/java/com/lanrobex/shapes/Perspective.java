/*
 * Holds a long perspective read from the val attribute, defaulting to 30 when the attribute is
 * absent; non-numeric text throws NumberFormatException, and any child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Perspective extends ElementHandler {
	public long value;
	
	{
		value = 30;
	};
	
	@Override public final void readAttributes(Attributes p) throws SAXException {
		String _val =p.getValue("", "val");
		if (null != _val) {
			value = Long.parseLong( _val);
		}
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_Perspective' sholdn't have child element '" + cName + "'!");
    }
}
