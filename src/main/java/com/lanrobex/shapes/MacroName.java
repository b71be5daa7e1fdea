/*
 * Holds the val attribute of a WordprocessingML element that takes no children; val is read as
 * required and copied as text, and any child element is rejected with a RuntimeException naming
 * it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MacroName extends ElementHandler {

	public String value;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String typeVal = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value = new String(typeVal);
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_MacroName' sholdn't have child element '" + localName + "'!");
	}

}
