/*
 * Stores the dir attribute of a transition element, which is "out" unless the attribute is
 * present; children are rejected with a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InOutTransition extends ElementHandler {
	public static final String aName_direction = "dir";

	public String direction;


	public InOutTransition() {
		super();
		// A present dir is copied as it stands; for example, dir="in" gives "in".
		this.direction = "out";
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String direction = attributes.getValue(aName_direction);
		if(direction != null) {
			this.direction = new String(direction);
		}
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		throw new RuntimeException("Element 'CT_InOutTransition' sholdn't have child element '" + elementName + "'!");
	}
}
