/*
 * Reads the dir attribute of a transition into direction, keeping the default "l" when it is
 * absent and accepting any string without checking it. The element takes no children, so
 * createChild always throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SideDirectionTransition extends ElementHandler {

	public String direction;

	public SideDirectionTransition() {
		this.direction = "l";
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String tmpValue;
		if ((tmpValue = attributes.getValue("dir")) != null) {
			direction = new String(tmpValue);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_SideDirectionTransition' sholdn't have child element '" + localName
				+ "'!");
	}

}
