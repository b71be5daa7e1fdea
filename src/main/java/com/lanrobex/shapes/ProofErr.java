/*
 * Reads the type attribute of this element and rejects every child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ProofErr extends ElementHandler {

	public String type;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String s;
		s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		// A missing type leaves s null, so the String constructor throws NullPointerException.
		type = new String(s);
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_ProofErr' sholdn't have child element '" + name + "'!");
	}

}
