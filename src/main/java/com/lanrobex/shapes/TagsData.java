/*
 * Reads a required relationship id attribute and accepts no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TagsData extends ElementHandler {

	public String relationshipId;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Looked up by namespace URI plus local name; a missing id gives null, and new
		// String(null) throws NullPointerException.
		this.relationshipId = new String( attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"));
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_TagsData' sholdn't have child element '" + qName + "'!");
	}

}
