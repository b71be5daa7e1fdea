/*
 * Stores the val attribute, in the Office math namespace, as a string; child elements are
 * rejected.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Types of fraction functions.
 */
public final class FractionKind extends ElementHandler {
	
	public String value;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		 // There is no null check: a missing val makes getValue return null and new String throw
		 // NullPointerException, so the attribute is effectively required.
		 value =  new String(attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val"));
	}

	@Override
	public final ElementHandler createChild(String uri, String name) {
		throw new RuntimeException("Element 'CT_FType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
