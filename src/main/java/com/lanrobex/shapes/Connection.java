/*
 * Leaf handler reading two required attributes as longs: "id" into shapeId and "idx" into
 * siteIndex. Children are rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Connection extends ElementHandler {
	public long shapeId, siteIndex;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// A missing or non-numeric "id" throws NumberFormatException before "idx" is read.
		shapeId = Long.parseLong(attributes.getValue("id"));
		siteIndex = Long.parseLong(attributes.getValue("idx"));
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_Connection' sholdn't have child element '" + localName + "'!");
	}
}
