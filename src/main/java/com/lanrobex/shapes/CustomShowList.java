/*
 * Collects every custShow child into customShows in document order; the element has no attributes,
 * and any other child is rejected with a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomShowList extends ElementHandler {
	/**	Represents an individual custom show definition.
	 */
	public List<CustomShow> customShows;


	public CustomShowList() {
		super();
		this.customShows = new ArrayList<CustomShow>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		// The list is created in the constructor and is never null, so an empty list means no
		// custShow child was seen.
		if(CustomShow.tag.equals(elementName)) {
			CustomShow child = new CustomShow();
			this.customShows.add(child);
			return child;
		}

		throw new RuntimeException("Element 'CT_CustomShowList' sholdn't have child element '" + elementName + "'!");
	}
}
