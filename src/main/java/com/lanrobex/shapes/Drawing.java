/*
 * Collects the anchor and inline children of a drawing element into two lists, in document order
 * within each list, and rejects any other child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Drawing extends ElementHandler {

	public List<Anchor> anchors = new ArrayList<Anchor>();

	public List<Inline> inlines = new ArrayList<Inline>();

	/**
	 * This element has no attributes of its own, so nothing is read.
	 */
	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("anchor".equals(localName)) {
			final Anchor anchor = new Anchor();
			this.anchors.add(anchor);
			return anchor;
		} else if ("inline".equals(localName)) {
			final Inline inline = new Inline();
			this.inlines.add(inline);
			return inline;
		}
		throw new RuntimeException("Element 'CT_Drawing' sholdn't have child element '"
				+ localName + "'!");
	}
}
