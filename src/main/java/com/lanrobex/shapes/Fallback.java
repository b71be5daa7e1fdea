/*
 * Gathers the content of a fallback branch. A style child goes to one field, sp and pic children
 * are appended in document order to one shared list, and other names get a GenericElement.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Fallback extends ElementHandler
{
	public Style style;
	public List<ElementHandler> children;
	public Fallback() {
		this.children = new ArrayList<ElementHandler>();
	}
	@Override
	public final void readAttributes(final Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("style".equals(localName)) {
			return this.style = new Style();
		}
		if ("sp".equals(localName)) {
			final ShapeHandler shape3 = new ShapeHandler();
			this.children.add(shape3);
			return shape3;
		}
		if ("pic".equals(localName)) {
			final Picture picture = new Picture();
			this.children.add(picture);
			return picture;
		}
		// Unlike most handlers here, an unknown child does not throw: the GenericElement is
		// returned but never stored.
		return new GenericElement();
	}
}
