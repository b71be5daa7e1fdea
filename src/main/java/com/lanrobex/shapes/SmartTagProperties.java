/*
 * Collects the attr children of a smart-tag properties element in document order; it reads no
 * attributes and accepts no other child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SmartTagProperties extends ElementHandler {

	public List<Attr> attrs = new ArrayList<>();

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String name) {
		ElementHandler handler;
		if ("attr".equals(name)) {
			handler = new Attr();
			// Stored before return, so data filled in later is visible through attrs.
			attrs.add((Attr) handler);
		} else {
			throw new RuntimeException(
					"Element 'CT_SmartTagPr' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
