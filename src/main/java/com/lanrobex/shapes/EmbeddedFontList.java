/*
 * Collects embeddedFont children into embeddedFonts in document order; the element has no
 * attributes, and any other child is rejected with a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EmbeddedFontList extends ElementHandler {
	/**	Embedded Font Entry*/
	public List<EmbeddedFontListEntry> embeddedFonts;


	public EmbeddedFontList() {
		super();
		this.embeddedFonts = new ArrayList<EmbeddedFontListEntry>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		// Each entry gets a new EmbeddedFontListEntry, so duplicate entries are both kept.
		if(EmbeddedFontListEntry.tag.equals(elementName)) {
			EmbeddedFontListEntry child = new EmbeddedFontListEntry();
			this.embeddedFonts.add(child);
			return child;
		}

		throw new RuntimeException("Element 'CT_EmbeddedFontList' sholdn't have child element '" + elementName + "'!");
	}
}
