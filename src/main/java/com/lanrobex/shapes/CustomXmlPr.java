/*
 * Builds custom XML properties from child elements: a placeholder string element and any number of
 * attr entries, which are kept in document order. It reads no attributes of its own.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Complex type definition: CT_CustomXmlPr
public final class CustomXmlPr extends ElementHandler {
	// elements
	public StringElement placeholder;
	public List<Attr> attributes = new ArrayList<Attr>();

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String qName) {
		// A second placeholder replaces the first, so only the last one is kept.
		if ("placeholder".equals(qName)) {
			placeholder = new StringElement();
			return placeholder;
		}
		if ("attr".equals(qName)) {
			Attr ret = new Attr();
			attributes.add(ret);
			return ret;
		}
		throw new RuntimeException("Element 'CT_CustomXmlPr' sholdn't have child element '" + qName + "'!");
	}
}
