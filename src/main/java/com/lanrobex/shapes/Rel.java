/*
 * Captures the id attribute from the relationships namespace, not the main namespace the sibling
 * handlers use. The element takes no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Rel extends ElementHandler {

	public String id;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String s;
		s = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		id = new String(s);
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_Rel' sholdn't have child element '" + name + "'!");
	}

}
