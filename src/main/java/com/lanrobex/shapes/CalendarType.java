/*
 * Keeps the optional val attribute as a string, null when absent, and rejects child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_CalendarType
public final class CalendarType extends ElementHandler {
	// attributes
	public String value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		// The local variable shadows the field, hence the write through this.value.
		String value;
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")) != null) {
			this.value = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_CalendarType' sholdn't have child element '" + qName + "'!");
	}
}
