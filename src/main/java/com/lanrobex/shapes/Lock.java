/*
 * Records the optional val attribute as a string and rejects child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Lock
public final class Lock extends ElementHandler {
	// attributes
	public String value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// Without val the field stays null, leaving it to readers to decide what an unset value
		// means.
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")) != null) {
			this.value = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Lock' sholdn't have child element '" + qName + "'!");
	}
}
