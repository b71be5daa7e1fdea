/*
 * Reads an integer overlap from the val attribute and stays at 0 when it is absent; a non-integer
 * or out-of-int-range val throws NumberFormatException, and children are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Overlap extends ElementHandler {
	public int value;
	
	{
		value = 0;
	};
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _val =attributes.getValue("", "val");
		if (null != _val) {
			value = Integer.parseInt( _val);
		}
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_Overlap' sholdn't have child element '" + cName + "'!");
    }
}
