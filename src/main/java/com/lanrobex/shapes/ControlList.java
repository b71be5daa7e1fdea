/*
 * Gathers control children into controls and AlternateContent children into alternateContents,
 * each list in document order; any other child name throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ControlList extends ElementHandler {
	public List<Control> controls;

	public List<GenericElement> alternateContents;

	public ControlList() {
		super();
		controls = new ArrayList<Control>();
		alternateContents = new ArrayList<GenericElement>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if (Control.tag.equals(elementName)) {
			Control child = new Control();
			controls.add(child);
			return child;
		}

		// AlternateContent blocks go into their own list as generic elements, so their position
		// relative to the entries in controls is not recorded.
		if ("AlternateContent".equals(elementName)) {
			GenericElement child = new GenericElement();
			alternateContents.add(child);
			return child;
		}
		throw new RuntimeException(
				"Element 'CT_ControlList' sholdn't have child element '"
						+ elementName + "'!");
	}
}
