/*
 * Collects the slide id entries of a presentation in document order: each sldId child becomes a
 * new SlideIdListEntry appended to slideIds. The element has no attributes, and any other child
 * throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideIdList extends ElementHandler {

	public List<SlideIdListEntry> slideIds;

	public SlideIdList() {
		this.slideIds = new ArrayList<SlideIdListEntry>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("sldId".equals(localName)) {
			SlideIdListEntry slideIdEntry = new SlideIdListEntry();
			this.slideIds.add(slideIdEntry);
			return slideIdEntry;
		} else {
			throw new RuntimeException("Element 'CT_SlideIdList' sholdn't have child element '" + localName + "'!");
		}
	}

}
