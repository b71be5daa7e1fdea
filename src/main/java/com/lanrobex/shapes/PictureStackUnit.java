/*
 * Holds a stack unit as a double parsed from the val attribute, with no default; text that is not
 * a number throws NumberFormatException, and children are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictureStackUnit extends ElementHandler {
	public double value;
	
	@Override public final void readAttributes(Attributes attributes) throws SAXException {
		value = Double.parseDouble(attributes.getValue("", "val"));
	}
	
	@Override public final ElementHandler createChild(String cName) {
		throw new RuntimeException("Element 'CT_PictureStackUnit' sholdn't have child element '" + cName + "'!");
    }
}
