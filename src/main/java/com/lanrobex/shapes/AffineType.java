/*
 * Stores the xml:id attribute of an element that may have no children; createChild throws for any
 * name, with or without a namespace.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AffineType extends ElementHandler {
	
	public String m_id;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		{
			// The id is looked up in the XML namespace, so a plain unprefixed "id" attribute is
			// not picked up and m_id stays null.
			String value = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
			if (value != null) {
				m_id = new String(value);
			}
		}
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'AffineType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
