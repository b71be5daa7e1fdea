/*
 * Wraps a single string read from the element's attributes and rejects any child element.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Simple type definition: ST_ErrorType
public final class ErrorType extends ElementHandler {
	// attributes
	public String value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String value;
		// A lookup that finds nothing leaves value null rather than throwing NullPointerException.
		value = attrs.getValue("");
		this.value = value == null ? null : new String(value);
	}

	@Override
	public final ElementHandler createChild(String qName) {
		throw new RuntimeException("Element 'ST_ErrorType' sholdn't have child element '" + qName + "'!");
	}
}
