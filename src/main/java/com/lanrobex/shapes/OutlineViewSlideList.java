/*
 * Builds the list of slide entries for an outline view: each "sld" child becomes a new
 * OutlineViewSlideEntry appended to slides, and any other child name is rejected with a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OutlineViewSlideList extends ElementHandler {

	public List<OutlineViewSlideEntry> slides;

	public OutlineViewSlideList() {
		this.slides = new ArrayList<OutlineViewSlideEntry>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("sld".equals(localName)) {
			OutlineViewSlideEntry outlineEntry = new OutlineViewSlideEntry();
			// The entry is appended before it is returned, so the list keeps document order and
			// holds one entry per sld element.
			this.slides.add(outlineEntry);
			return outlineEntry;
		} else {
			throw new RuntimeException("Element 'CT_OutlineViewSlideList' sholdn't have child element '" + localName
					+ "'!");
		}
	}

}
