/*
 * Reads the required "blend" attribute as a string and accepts a "cont" child, creating a
 * BlendContainer that is stored and returned to parse it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BlendEffect extends ElementHandler {
	public String blend;

	public BlendContainer container;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String attributeValue;
		// There is no null check, so a missing "blend" makes the String constructor throw
		// NullPointerException.
		attributeValue = attributes.getValue("blend");
		this.blend = new String(attributeValue);
	}

	@Override
	public final ElementHandler createChild(String localName)  {
		if ("cont".equals(localName)) {
			container = new BlendContainer();
			return container;
		} else {
			throw new RuntimeException("Element 'CT_BlendEffect' sholdn't have child element '" + localName + "'!");
		}
	}
}
