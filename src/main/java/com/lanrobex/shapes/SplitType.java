/*
 * Keeps a split type string from the val attribute, falling back to "auto" when it is absent; any
 * child element name throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SplitType extends ElementHandler {
	public String value;
	
	{
		value = "auto";
	};
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _val =attributes.getValue("", "val");
		if (null != _val) {
			value = new String( _val);
		}
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_SplitType' sholdn't have child element '" + cName + "'!");
    }
}
