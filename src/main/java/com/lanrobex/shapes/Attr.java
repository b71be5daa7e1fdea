/*
 * Holds one custom XML attribute from a WordprocessingML element: an optional uri plus a required
 * name and value, all read from the WordprocessingML main namespace. Any child element makes
 * createChild throw.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_Attr
public final class Attr extends ElementHandler {
	// attributes
	public String uri;
	public String attrName;
	public String attrValue;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if ((value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri")) != null) {
			uri = new String(value);
		}
		// name and val have no null check, so a missing one makes new String throw
		// NullPointerException.
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		attrName = new String(value);
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		attrValue = new String(value);
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'CT_Attr' sholdn't have child element '" + qName + "'!");
	}
}
