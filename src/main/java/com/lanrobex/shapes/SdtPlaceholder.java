/*
 * Holds the single docPart child of this element as a StringElement. It reads no attributes and
 * rejects other children, and a repeated docPart replaces the earlier one.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtPlaceholder extends ElementHandler {

	public StringElement docPart;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {		
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("docPart".equals(name)) {
			docPart = new StringElement();
			return docPart;
		} else {
			throw new RuntimeException("Element 'CT_Placeholder' sholdn't have child element '" + name + "'!");
		}
	}

}
