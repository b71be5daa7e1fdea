/*
 * Leaf handler that reads the required "thresh" attribute as an int and rejects child elements.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BiLevelEffect extends ElementHandler {
	public int threshold;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// A missing or non-integer value throws NumberFormatException from parseInt.
		this.threshold = Integer.parseInt(attributes.getValue("thresh"));
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		throw new RuntimeException("Element 'CT_BiLevelEffect' sholdn't have child element '" + localName + "'!");
	}
}
