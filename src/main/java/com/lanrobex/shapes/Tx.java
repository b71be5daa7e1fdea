/*
 * Holds chart text as a strRef child, a rich child, or both, each in its own field. No attributes
 * are read, and any other child name throws RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Tx extends ElementHandler
{
	public StrRef strRef;
	public TextBody rich;
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("strRef".equals(localName)) {
			return this.strRef = new StrRef();
		}
		if ("rich".equals(localName)) {
			return this.rich = new TextBody();
		}
		throw new RuntimeException("Element 'CT_Tx' sholdn't have child element '" + localName + "'!");
	}
}
