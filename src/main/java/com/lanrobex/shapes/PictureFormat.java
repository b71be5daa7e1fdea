/*
 * Stores the picture format string from the val attribute. Unlike its sibling handlers it sets no
 * default value, and it accepts no child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictureFormat extends ElementHandler {
	public String value;
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		String _val =attributes.getValue("", "val");
		value = new String(_val);
		
	}
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_PictureFormat' sholdn't have child element '" + cName + "'!");
    }
}
